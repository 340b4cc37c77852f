package app.ads;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

/**
 * Unlike ConnectionStatusUpdater, this shows the dialog whenever offline, whatever vpnEnabled is.
 */
public class ConnectionStatusRunnable implements Runnable {
    public final ConnectionContext owner;

    @Override
    public void run() {
        if (owner.host.isNetworkConnected()) {
            owner.host.ready = true;
            owner.statusText.setText(owner.activity.getString(R.string.retry));
        } else {
            owner.dialog.show();
            owner.host.ready = false;
            owner.statusText.setText(owner.activity.getString(R.string.connect_internet));
        }
        // Reposts every second until removed from the handler.
        owner.host.handler.postDelayed(this, 1000);
    }

    public ConnectionStatusRunnable(ConnectionContext owner) {
        this.owner = owner;
    }
}
