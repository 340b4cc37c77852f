package app.ads;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the geo lookup reply and decides whether to start the VPN flow, show the splash, or use
 * the ad fallback.
 */
public class CountryLookupCallback implements Response.Listener<String> {

    public final SplashActivity host;
    public final Activity activity;
    public final SplashListener listener;

    @Override
    public void onResponse(String response) {
        try {
            JSONObject responseObj = new JSONObject(response);
            // Fields are assigned one by one. If "regionName" or "city" is missing, geoCountryCode and
            // geoRegion are already set when the catch runs.
            SplashActivity.geoCountryCode = responseObj.getString("countryCode").toLowerCase();
            SplashActivity.geoRegion = responseObj.getString("region").toLowerCase();
            responseObj.getString("regionName").toLowerCase();
            SplashActivity.geoCity = responseObj.getString("city").toLowerCase();
            // With no country or city lists configured, the VPN flow starts without any
            // evaluation.
            if (AdManager.vpnCountries.isEmpty() && AdManager.vpnCities.isEmpty()) {
                SplashActivity.checkVpnAndStart(host, activity, listener);
            } else {
                // Values other than "0" or "1" skip both checks.
                if (AdManager.howToUseVpn.equals("0")) {
                    host.evaluateVpnState();
                } else if (AdManager.howToUseVpn.equals("1")) {
                    host.updateVpnAllowed();
                }
                if (!AdManager.skipVpn) {
                    host.startVpn(activity, listener);
                } else {
                    host.showAdFallback(activity, listener);
                }
            }
        } catch (JSONException e) {
            host.startVpn(activity, listener);
            e.printStackTrace();
        }
    }

    public CountryLookupCallback(SplashActivity host, Activity activity, SplashListener listener) {
        this.host = host;
        this.activity = activity;
        this.listener = listener;
    }
}
