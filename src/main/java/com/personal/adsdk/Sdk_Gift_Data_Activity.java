/*
 * Full-screen screen that shows a native ad above a three-column grid for gift items, and ends
 * itself through ad or result callbacks. A connectivity receiver is created and registered on
 * every resume and unregistered on the matching pause, so it is live only while the screen is in
 * the foreground. Back navigation and a successful child result are the two paths that finish it.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.ads.AdCloseListener;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.GiftListAdapter;
import app.ads.GiftListReceiver;

public class Sdk_Gift_Data_Activity extends AppCompatActivity {

    public GiftListReceiver networkReceiver;

    public RecyclerView recyclerView;
    public GiftListAdapter adapter;
    public ArrayList<AdItem> appList;
    public TextView noDataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sdk_activity_giftdata);

        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), "CBE4C3", "2", AdManager.admobNativeIds[1], "", 0);

        // Replaces the process-wide VM policy with one that has no detections enabled, discarding
        // any earlier StrictMode VM checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        recyclerView = (RecyclerView) findViewById(R.id.rvApplist);
        noDataView = (TextView) findViewById(R.id.noData);

        // Fixed size lets the RecyclerView skip relaying out itself when only adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        // Three columns, in one grid layout.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 1001 is passed up to this screen's caller before finishing;
        // other results leave the screen open.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only when the interstitial flow invokes
        // onAdClosed.
        AdManager.getInstance(this).showInterstitialAdWithSequence(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                Sdk_Gift_Data_Activity.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; a fresh receiver is made on each resume, so the
        // field holds the one currently registered.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        networkReceiver = new GiftListReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

}
