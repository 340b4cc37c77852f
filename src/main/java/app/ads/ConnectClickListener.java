package app.ads;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Relies on ready as set by the status runnables.
 */
public class ConnectClickListener implements View.OnClickListener {
    public final SplashActivity host;
    public final GiftLoadCallback listener;

    @Override
    public void onClick(View view) {
        SplashActivity self = host;
        if (self.ready) {
            if (SplashActivity.vpnEnabled) {
                listener.onCancel();
            } else {
                listener.onDismiss();
            }
        } else {
            // Without a network the system settings screen opens with request code 0 instead of
            // continuing.
            self.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
    }

    public ConnectClickListener(SplashActivity host, GiftLoadCallback listener) {
        this.host = host;
        this.listener = listener;
    }
}
