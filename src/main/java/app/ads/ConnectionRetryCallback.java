/*
 * Handles a failed Volley request in the splash flow. When online it first preloads an
 * interstitial. Unless the static vpnEnabled flag is set, it then returns control through
 * SplashListener.onDismiss. With the flag set, it hides the dialog and starts a runnable that
 * polls connectivity through the handler, pendingTask and ready fields of the owning
 * SplashActivity, so other splash code reading ready sees the latest poll result.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

/**
 * On failure, starts ad loading when online. It then either finishes through callback.onDismiss
 * or prepares a once-per-second connectivity poll.
 */
public class ConnectionRetryCallback implements Response.ErrorListener {

    public final SplashActivity owner;
    public final Dialog dialog;
    public final TextView messageView;
    public final Activity activity;
    public final SplashListener callback;

    @Override
    public void onErrorResponse(VolleyError error) {
        if (owner.isNetworkConnected()) {
            // The preload uses the second AdMob interstitial id with an empty extra argument, and
            // is skipped when the failure happens offline.
            AdManager.getInstance(owner).preloadInterstitials(owner, AdManager.admobInterstitialIds[1], "");
        }
        if (!SplashActivity.vpnEnabled) {
            callback.onDismiss();
            return;
        }
        // The dialog is hidden first; the runnable shows it again only on an offline tick.
        dialog.dismiss();
        // A new Handler replaces any earlier one and binds to the looper of the thread running
        // this callback.
        owner.handler = new Handler();
        // Posted to the handler that onDestroy clears. It then reposts itself every 1000 ms
        // until removed, showing the dialog while offline.
        owner.pendingTask = new Runnable() {
            @Override
            public void run() {
                TextView textView;
                String message;
                if (owner.isNetworkConnected()) {
                    // Online ticks set ready and switch the text to the retry string but leave the
                    // dialog as it is, so a dialog that is already showing stays up with that
                    // text.
                    owner.ready = true;
                    textView = messageView;
                    message = activity.getString(R.string.retry);
                } else {
                    dialog.show();
                    owner.ready = false;
                    textView = messageView;
                    message = activity.getString(R.string.connect_internet);
                }
                textView.setText(message);
                // Rescheduled on every tick, online or not, so polling goes on after the
                // connection returns.
                owner.handler.postDelayed(this, 1000);
            }
        };
        owner.handler.post(owner.pendingTask);
    }

    public ConnectionRetryCallback(SplashActivity owner, Dialog dialog, TextView messageView,
                            Activity activity, SplashListener callback) {
        this.owner = owner;
        this.dialog = dialog;
        this.messageView = messageView;
        this.activity = activity;
        this.callback = callback;
    }
}
