/*
 * Reuses the house interstitial's layout and its close handling. The two house ads differ in which
 * show counter they raise, and in this screen not animating the install button.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdCloseListener;
import app.ads.AdManager;
import app.ads.CustomAd;

/**
 * The house app-open ad: AdManager.showAppOpenAd fills the static fields and starts it. Its
 * button opens the promo's link; Close or Back tells the stored listener once and leaves.
 */
public class CustomAppOpenAds_Activity extends AppCompatActivity {
    public static Activity activity;
    public static CustomAd customAd;
    public static AdCloseListener closeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomIntAds_Activity.showPromo(this, customAd, v -> close());
        AdManager.customAppOpenShowCount++;
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        finish();
        // tellClosed always returns null, so the listener is cleared here. A second Close or Back
        // only finishes again and never calls onAdClosed twice.
        closeListener = CustomIntAds_Activity.tellClosed(closeListener);
    }
}
