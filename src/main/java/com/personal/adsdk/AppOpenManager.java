/*
 * Keeps the splash's app-open ad state in static fields so that separate screens and callbacks can
 * see it. The one instance method shows an ad that was already loaded on AdManager's current
 * activity. Whichever way that ad ends, it is dropped and loadState goes back to "Start", so a
 * later load can begin.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.Context;

import app.ads.AdManager;
import app.ads.VpnApplication;

/**
 * The splash's AdMob app-open ad: the load state that SplashActivity and its callbacks share, and
 * show, which reports the close (onComplete) or a failure (onError) to its Callback.
 */
public class AppOpenManager {
    /** Set while an ad is failing or not shown, cleared once one is shown. */
    public static boolean adBlocked;
    /** "Start", "Loading", "Loaded" or "Fail". */
    public static String loadState = "Start";
    public static p5.a loadedAd;
    public static long loadTime;
    public static boolean splashFinished;

    public Context context = VpnApplication.instance;
    public p5.a.a_2 loadCallback;
    public String adId;

    public interface Callback {
        void onComplete();

        void onError(String errorMessage);
    }

    /** Shows the loaded ad on the current activity. */
    public void show(Callback callback) {
        Activity activity = AdManager.activity;
        // Needs both a loaded ad and a current activity. If either is missing, the callback hears
        // onError straight away and loadState is left as it was, so the caller is never left
        // waiting.
        if (loadedAd == null || activity == null) {
            callback.onError("The app open ad is not ready.");
            return;
        }
        loadedAd.b(new n5.l_2() {
            @Override
            public void a() {
                // The shared ad and state are cleared before the caller is told. A caller that
                // starts a new load inside onComplete then sees "Start" and not the used ad.
                loadedAd = null;
                loadState = "Start";
                callback.onComplete();
            }

            @Override
            public void b(n5.a adError) {
                loadedAd = null;
                loadState = "Start";
                // The error's b field is passed on as the message string.
                callback.onError(adError.b);
            }
        });
        loadedAd.d(activity);
    }
}
