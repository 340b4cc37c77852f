// Stand-in for Facebook Audience Network (com.facebook.ads.InterstitialAd); not served here. A
// load fills nothing: the listener hears onError with NO_FILL, posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {}

    public InterstitialLoadAdConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadAdConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        if (config.listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> config.listener.onError(this, AdError.NO_FILL));
        }
    }

    /**
     * Always false here; in Audience Network it turns true once an interstitial has loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Shows nothing and returns false here; in Audience Network it displays a loaded interstitial.
     */
    public boolean show() {
        return false;
    }

    public static class InterstitialLoadAdConfig {
        final AbstractAdListener listener;

        InterstitialLoadAdConfig(AbstractAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialLoadAdConfigBuilder {
        private AbstractAdListener listener;

        public InterstitialLoadAdConfigBuilder withAdListener(AbstractAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
