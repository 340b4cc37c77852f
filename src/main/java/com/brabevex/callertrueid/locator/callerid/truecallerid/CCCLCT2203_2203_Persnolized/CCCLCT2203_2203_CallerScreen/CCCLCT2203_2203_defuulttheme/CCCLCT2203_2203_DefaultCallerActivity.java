/*
 * Shows a three-column grid of caller-screen themes whose contents arrive from a network request.
 * onCreate inflates the layout, shows a banner ad and sets up the toolbar and back button. It then
 * attaches a VideoAdapter and queues a Volley GET whose success and error callbacks both receive
 * this activity. Leaving the screen goes through onBackPressed, which shows an interstitial before
 * finishing.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_defuulttheme;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdCloseListener;
import app.ads.AdManager;
import app.contacts.AppPrefs;
import app.renvatro.ThemeLoadCallback;
import app.renvatro.ToastErrorCallback;
import app.renvatro.VideoAdapter;
import app.renvatro.VideoItem;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import util.AppHelper;

import java.util.ArrayList;

/**
 * Grid of caller-screen themes. The list is requested from themeListUrl when the screen is created.
 */
public class CCCLCT2203_2203_DefaultCallerActivity extends AppCompatActivity {
    public String themeListUrl = "https://theme.calltheme.example/theme/Json/caller_livewallpaper.json";
    public ArrayList<VideoItem> items = new ArrayList<>();
    public AppPrefs prefs;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    public VideoAdapter adapter;
    public ArrayList<VideoItem> videos;
    public TextView titleText;
    public TextView subtitleText;
    public LinearLayout backButton;

    public CCCLCT2203_2203_DefaultCallerActivity() {
        this.videos = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccclct2203_2203_activity_colorcs_default_caller);
        // Uses the banner id at index 1 of AdManager.admobBannerIds, the same index the preview
        // screen uses.
        AdManager.getInstance(this).showBanner(findViewById(R.id.ccclct2203_native_container1), AdManager.admobBannerIds[1], "");
        // Hides the status bar on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        recyclerView = findViewById(R.id.ccclct2203_differentCallerRecyclerview);
        progressBar = findViewById(R.id.ccclct2203_progressBar);
        prefs = new AppPrefs(this);
        backButton = findViewById(R.id.ccclct2203_back_btn);
        titleText = findViewById(R.id.ccclct2203_toolbar_title);
        subtitleText = findViewById(R.id.ccclct2203_toolbar_title1);
        titleText.setText("Theme");
        subtitleText.setText("Set your theme");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Three columns per row, so for example seven items fill two full rows and one cell of a
        // third.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is built over items, the themes with their ad slots, which ThemeLoadCallback
        // fills when the list arrives.
        adapter = new VideoAdapter(this, items);
        // With stable ids, RecyclerView expects the adapter's getItemId to return a distinct,
        // unchanging id for each item when it matches views across updates.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // The bar shows while the theme list request is pending.
        progressBar.setVisibility(View.VISIBLE);
        // The request is queued and runs asynchronously, so onCreate returns before any theme is
        // loaded.
        AppHelper.getRequestQueue(this).add(new StringRequest(Request.Method.GET, themeListUrl, new ThemeLoadCallback(this), new ToastErrorCallback(this)));

        for (int i =0;items.size()>i;i++){

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity finishes only from onAdClosed, after the
        // interstitial reports that it closed.
        AdManager.getInstance(this).showSecondaryInterstitial(R.mipmap.ccclct2203_2203_ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        },  "", AdManager.innerClickCount);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
