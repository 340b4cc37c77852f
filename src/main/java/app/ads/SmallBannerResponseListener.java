/*
 * Volley success callback that parses the reply as a JSON array and appends each entry, as a
 * string, to the shared list.
 */
package app.ads;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps the small-banner list of the promo server's reply (a JSON array of entries) in
 * AdManager.smallBannerList.
 */
public class SmallBannerResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        try {
            // A malformed reply throws here before the loop, so nothing is added; entries are only
            // appended and never replace earlier ones.
            JSONArray banners = new JSONArray(response);
            for (int i = 0; i < banners.length(); i++) {
                AdManager.smallBannerList.add(banners.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
