/*
 * Runs when the in-app review flow finishes and decides what comes next. With promptCount at 1 it
 * shows the rating sheet unless "rate" is already saved. At any other count it shows an
 * interstitial that opens targetClass through ActivityStarter, or the exit sheet when
 * thankYouScreen is not "1".
 */
package app.prompts;

import android.app.Activity;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads.AdManager;

public final class RatePromptListener implements OnCompleteListener {
    public final Class targetClass;
    public final Activity activity;

    public RatePromptListener(Class targetClass, Activity activity) {
        this.targetClass = targetClass;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        Class targetClass = this.targetClass;
        Activity activity = this.activity;

        // A null targetClass ends the chain and nothing is shown.
        if (targetClass != null) {
            if (AppRatingHelper.promptCount == 1) {
                // Reads AppRatingHelper.prefs, which startRatingFlow must have opened.
                if (!AppRatingHelper.prefs.getBoolean("rate", false)) {
                    AppRatingHelper.showRateDialog(activity, activity, targetClass);
                }
            } else {
                if (AdManager.thankYouScreen.equals("1")) {
                    AdManager.getInstance(activity).showInterstitialAd(R.mipmap.ad_ic_launcher, activity, new ActivityStarter(activity, targetClass));
                } else {
                    AppRatingHelper.showExitDialog(activity);
                }
            }
        }

    }
}
