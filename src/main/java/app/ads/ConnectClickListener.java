package app.ads;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Relies on ready as set by the status runnables.
 */
public class ConnectClickListener implements View.OnClickListener {
    public final SplashActivity host;
    public final SplashListener listener;

    @Override
    public void onClick(View view) {
        if (host.ready) {
            if (SplashActivity.vpnEnabled) {
                listener.onCancel();
            } else {
                listener.onDismiss();
            }
        } else {
            // Without a network the system settings screen opens with request code 0 instead of
            // continuing.
            host.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
    }

    public ConnectClickListener(SplashActivity host, SplashListener listener) {
        this.host = host;
        this.listener = listener;
    }
}
