/*
 * Lists the key-style images in assets/button_style in a two-column grid through
 * BackgroundAdapter. Through styleKeys, it also applies the stored style to another screen's
 * buttons. styles builds the same sorted list for both, so a position saved by the picker and read
 * by styleKeys points at the same file. Back, from the system or the toolbar arrow, goes through
 * the secondary interstitial and finishes when the ad closes.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_ButtonStyle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.ads.AdCloseListener;
import app.ads.AdManager;
import app.contacts.AppPrefs;
import app.contacts.BackgroundAdapter;

/**
 * Button style picker: the dial pad key styles shipped in assets/button_style. A tap stores the
 * style's position under "bg_pos", and the dial pad dresses its keys with it.
 */
public class CCCLCT2203_2203_ButtonStyleActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public BackgroundAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccclct2203_2203_activity_button_style);
        AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.ccclct2203_native_containerbanner), AdManager.admobBannerIds[1], "");
        ((TextView) findViewById(R.id.ccclct2203_toolbar_title)).setText("Button Style");
        ((TextView) findViewById(R.id.ccclct2203_toolbar_title1)).setText("Choose the style of your dial pad keys");
        findViewById(R.id.ccclct2203_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the arrow through the same ad-then-finish path as the system Back.
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.ccclct2203_rv_button_style);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new BackgroundAdapter(this, styles(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // finish runs only from onAdClosed, so the screen stays until the ad listener reports
        // closed.
        AdManager.getInstance(this).showSecondaryInterstitial(R.mipmap.ccclct2203_2203_ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    /** The asset paths of the key styles, in name order. */
    public static ArrayList<String> styles(Context context) {
        ArrayList<String> styles = new ArrayList<>();
        try {
            // Names come back as bare file names; the folder is prefixed so each entry opens
            // directly with AssetManager.open.
            for (String name : context.getAssets().list("button_style")) {
                styles.add("button_style/" + name);
            }
        } catch (IOException e) {
            // A listing failure gives an empty list rather than an error.
            e.printStackTrace();
        }
        // Sorting fixes the order the stored position depends on: with files b.png and a.png the
        // list is ["button_style/a.png", "button_style/b.png"], and position 1 means b.png.
        Collections.sort(styles);
        return styles;
    }

    /** Dresses every button under root with the key style stored under "bg_pos". */
    public static void styleKeys(Context context, ViewGroup root) {
        ArrayList<String> styles = styles(context);
        try {
            // The stored value is a position in the sorted list, parsed from a string, and the
            // default "1" picks the second style; one decoded bitmap serves every button.
            dress(root, BitmapFactory.decodeStream(context.getAssets().open(styles.get(Integer.parseInt(new AppPrefs(context).prefs.getString("bg_pos", "1"))))));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void dress(ViewGroup group, Bitmap style) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) {
                // Each button gets its own BitmapDrawable over the shared bitmap.
                child.setBackground(new BitmapDrawable(child.getResources(), style));
            } else if (child instanceof ViewGroup) {
                // Nested layouts are walked depth-first; views that are neither a Button nor a
                // group are left alone.
                dress((ViewGroup) child, style);
            }
        }
    }
}
