package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

/**
 * On completion, starts ad loading when online. It then either finishes through callback.onDismiss
 * or prepares a once-per-second connectivity poll.
 */
public class ConnectionRetryCallback implements h3.p_2.a {

    public final SplashActivity owner;
    public final Dialog dialog;
    public final TextView messageView;
    public final Activity activity;
    public final GiftLoadCallback callback;

    @Override
    public void a(h3.t_2 task) {
        if (owner.isNetworkConnected()) {
            AdManager.getInstance(owner).loadAds(owner, AdManager.admobInterstitialIds[1], "");
        }
        // The poll is only set up when vpnEnabled is set.
        if (!SplashActivity.vpnEnabled) {
            callback.onDismiss();
            return;
        }
        dialog.dismiss();
        owner.retryHandler = new Handler();
        // Only assigned here; it runs once posted to retryHandler. It then reposts itself every
        // 1000 ms until removed, showing the dialog while offline.
        owner.retryRunnable = new Runnable() {
            @Override
            public void run() {
                TextView tv;
                String msg;
                if (owner.isNetworkConnected()) {
                    owner.networkAvailable = true;
                    tv = messageView;
                    msg = activity.getString(R.string.retry);
                } else {
                    dialog.show();
                    owner.networkAvailable = false;
                    tv = messageView;
                    msg = activity.getString(R.string.connect_internet);
                }
                tv.setText(msg);
                owner.retryHandler.postDelayed(this, 1000);
            }
        };
    }

    public ConnectionRetryCallback(SplashActivity owner, Dialog dialog, TextView messageView,
                            Activity activity, GiftLoadCallback callback) {
        this.owner = owner;
        this.dialog = dialog;
        this.messageView = messageView;
        this.activity = activity;
        this.callback = callback;
    }
}
