/*
 * Countdown shown on the splash: each tick stores the remaining whole seconds in
 * host.timeoutSeconds. When it ends, the timer zeroes that value, marks the splash finished for
 * AppOpenManager, starts a primary interstitial preload and then calls onDismiss.
 */
package app.ads;

import android.os.CountDownTimer;

import com.personal.adsdk.AppOpenManager;

/**
 * Splash countdown. When it ends, the next interstitial load is started and the listener is told
 * the splash is dismissed.
 */
public class SplashInterstitialTimer extends CountDownTimer {

    public final SplashActivity host;
    public final SplashListener listener;

    @Override
    public void onFinish() {
        SplashActivity self = host;
        self.timeoutSeconds = 0L;
        AppOpenManager.splashFinished = true;
        // Needs at least two entries in admobInterstitialIds.
        AdManager.getInstance(self).preloadInterstitials(host, AdManager.admobInterstitialIds[1], "");
        listener.onDismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up to whole seconds: 2500 ms gives 3 and 999 ms gives 1.
        host.timeoutSeconds = (millisUntilFinished / 1000) + 1;
    }

    /**
     * startTime and interval are in milliseconds, as CountDownTimer requires.
     */
    public SplashInterstitialTimer(SplashActivity host, long startTime, long interval, SplashListener listener) {
        super(startTime, interval);
        this.host = host;
        this.listener = listener;
    }
}
