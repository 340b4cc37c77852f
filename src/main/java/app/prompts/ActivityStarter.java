/*
 * Turns the ad-close callback into navigation: when the ad closes, it starts targetClass from the
 * stored activity. RatePromptListener passes one of these to showInterstitialAd.
 */
package app.prompts;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdCloseListener;

public class ActivityStarter implements AdCloseListener {
    public final Activity activity;
    public final Class targetClass;


    public ActivityStarter(Activity activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, targetClass));
    }
}
