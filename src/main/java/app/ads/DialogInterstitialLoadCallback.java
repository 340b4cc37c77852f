/*
 * Handles the result of an interstitial requested while a loading dialog is up: both outcomes
 * first dismiss the dialog if it is still on screen, then either store the ad in
 * AdManager.dialogInterstitialAd and call it with the activity, or clear that field and request a
 * fresh load on admobInterstitialIds[1].
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;

public class DialogInterstitialLoadCallback extends x5.b_2 {

    public final AdManager owner;
    public final Dialog dialog;
    public final Activity activity;

    public DialogInterstitialLoadCallback(AdManager owner, Dialog dialog, Activity activity) {
        this.owner = owner;
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * On failure, drops any held ad, requests a new primary ad and closes.
     */
    @Override
    public void a(n5.m_2 error) {
        // The isShowing check skips a dialog that is already closed, and a null dialog is allowed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AdManager.dialogInterstitialAd = null;
        owner.loadAdmobInterstitial(activity, AdManager.admobInterstitialIds[1]);
        // closeInterstitial runs only after the replacement load has been requested.
        owner.closeInterstitial();
    }

    @Override
    public void b(Object ad) {
        // Stored before the dialog is dismissed. d(activity) runs before the listener is attached
        // by b().
        AdManager.dialogInterstitialAd = (x5.a) ad;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AdManager.dialogInterstitialAd.d(activity);
        AdManager.dialogInterstitialAd.b(new FullScreenAdListener(this));
    }
}
