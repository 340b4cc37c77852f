package app.ads;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

import util.AppHelper;

public class ConnectionListener implements SplashListener {

    public final ConnectionContext host;

    @Override
    public void onError(String message) {
        host.listener.onError(message);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onLoaded(JSONObject data) {
        host.listener.onLoaded(data);
    }

    @Override
    public void onDismiss() {
        // Only status 1 runs the geo lookup. Its callbacks then decide how the splash continues.
        // Any other status passes the dismiss straight through.
        if (AdManager.adShowStatus == 1) {
            SplashActivity self = host.host;
            Activity activity = host.activity;
            String lookupUrl = AdManager.vpnLocationLink;
            SplashListener callback = host.listener;
            StringRequest request = new StringRequest(Request.Method.GET, lookupUrl, new CountryLookupCallback(self, activity, callback), new CountryLookupErrorListener(self, activity, callback));
            AppHelper.getRequestQueue(activity).add(request);
        } else {
            host.listener.onDismiss();
        }
    }

    public ConnectionListener(ConnectionContext host) {
        this.host = host;
    }
}
