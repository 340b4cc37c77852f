package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

/**
 * Checks the network once a second and reposts itself unconditionally. It keeps running until
 * removed from the handler.
 */
public class ConnectionStatusUpdater implements Runnable {

    public final SplashActivity host;
    public final TextView statusText;
    public final Activity activity;
    public final Dialog dialog;

    @Override
    public void run() {
        if (host.isNetworkConnected()) {
            host.ready = true;
            statusText.setText(activity.getString(R.string.retry));
        } else if (SplashActivity.vpnEnabled) {
            // Called on every tick while offline.
            dialog.show();
            host.ready = false;
            statusText.setText(activity.getString(R.string.connect_internet));
        }
        host.handler.postDelayed(this, 1000);
    }

    public ConnectionStatusUpdater(SplashActivity host, TextView statusText, Activity activity, Dialog dialog) {
        this.host = host;
        this.statusText = statusText;
        this.activity = activity;
        this.dialog = dialog;
    }
}
