/*
 * start puts the listener and the ad into static fields before it launches the screen, because
 * onCreate reads them from there and not from the Intent. Only one pending house interstitial can
 * be held at a time. showPromo and tellClosed are package-level helpers that the house app-open
 * screen shares.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;
import com.bumptech.glide.Glide;

import app.ads.AdCloseListener;
import app.ads.AdManager;
import app.ads.CustomAd;
import app.ads.LinkClickListener;
import app.ads.ZoomOutAnimationListener;

/**
 * The house interstitial: one CustomAd full screen. Its button opens the promo's link; Close or
 * Back tells the stored listener once and leaves.
 */
public class CustomIntAds_Activity extends AppCompatActivity {
    public static AdCloseListener closeListener;
    public static CustomAd customAd;

    public static void start(Activity activity, AdCloseListener listener, CustomAd ad) {
        closeListener = listener;
        customAd = ad;
        activity.startActivity(new Intent(activity, CustomIntAds_Activity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showPromo has to run first, because it sets the content view and returns the install
        // button that the fade-in then animates.
        View install = showPromo(this, customAd, v -> close());
        Animation fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeIn.setAnimationListener(new ZoomOutAnimationListener(this, install));
        install.startAnimation(fadeIn);
        // The count rises on every onCreate, so a recreated activity, for example after a
        // rotation, counts as a second show.
        AdManager.customInterstitialShowCount++;
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        finish();
        closeListener = tellClosed(closeListener);
    }

    /** Calls listener (also AdManager's pending one, which it is) once; returns the cleared value. */
    static AdCloseListener tellClosed(AdCloseListener listener) {
        // A listener that is already null, as it is after an earlier close, makes this a no-op.
        // That is what limits onAdClosed to one call per show.
        if (listener != null) {
            // AdManager's copy is cleared only when it is this same object, so a newer pending
            // listener stays in place. It is also cleared before onAdClosed, so a listener that
            // starts another ad can store a fresh one.
            if (AdManager.adCloseListener == listener) {
                AdManager.adCloseListener = null;
            }
            listener.onAdClosed();
        }
        // Returning null lets a caller write field = tellClosed(field) and drop its reference in
        // the same step.
        return null;
    }

    /** Shows ad in the promo layout and returns its install button. */
    static View showPromo(Activity host, CustomAd ad, View.OnClickListener onClose) {
        // Every view below is looked up inside this layout, so setContentView must come first. The
        // ad must not be null, because ad.banner is read straight away.
        host.setContentView(R.layout.custom_ad_fullscreen);
        Glide.with(host).load(ad.banner).into((ImageView) host.findViewById(R.id.custom_ad_banner));
        Glide.with(host).load(ad.logo).into((ImageView) host.findViewById(R.id.custom_ad_logo));
        ((TextView) host.findViewById(R.id.custom_ad_name)).setText(ad.appName);
        ((TextView) host.findViewById(R.id.custom_ad_description)).setText(ad.description);
        host.findViewById(R.id.custom_ad_close).setOnClickListener(onClose);
        View install = host.findViewById(R.id.custom_ad_install);
        install.setOnClickListener(new LinkClickListener(AdManager.instance, ad));
        return install;
    }
}
