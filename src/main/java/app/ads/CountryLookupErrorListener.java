/*
 * Volley error callback for the country lookup: every failure goes straight to host.startVpn with
 * the same activity and listener, so the splash carries on the same way whatever the error was.
 */
package app.ads;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * When the geo lookup fails, the splash proceeds without location data and the error is ignored.
 */
public class CountryLookupErrorListener implements Response.ErrorListener {
    public final SplashActivity host;
    public final Activity activity;
    public final SplashListener listener;

    @Override
    public void onErrorResponse(VolleyError error) {
        host.startVpn(activity, listener);
    }

    public CountryLookupErrorListener(SplashActivity host, Activity activity, SplashListener listener) {
        this.host = host;
        this.activity = activity;
        this.listener = listener;
    }
}
