package app.ads;

import android.app.Activity;

import org.json.JSONObject;

public class ConnectionListener implements GiftLoadCallback {

    public final ConnectionContext host;

    @Override
    public void onError(String message) {
        host.listener.onError(message);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onLoaded(JSONObject a) {
        host.listener.onLoaded(a);
    }

    @Override
    public void onDismiss() {
        // Only status 1 runs the geo lookup. Its callbacks then decide how the splash continues.
        // Any other status passes the dismiss straight through.
        if (AdManager.adShowStatus == 1) {
            SplashActivity self = host.host;
            Activity activity = host.activity;
            String lookupUrl = AdManager.geoLookupUrl;
            GiftLoadCallback callback = host.listener;
            i3.i_2 request = new i3.i_2(0, lookupUrl, new CountryLookupCallback(self, activity, callback), new ConnectFailureCallback(self, activity, callback));
            k1.a.P(activity).a(request);
        } else {
            host.listener.onDismiss();
        }
    }

    public ConnectionListener(ConnectionContext host) {
        this.host = host;
    }
}
