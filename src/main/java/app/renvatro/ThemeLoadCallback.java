package app.renvatro;

import android.util.Log;
import android.view.View;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_defuulttheme.CCCLCT2203_2203_DefaultCallerActivity;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.Response;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.contacts.AppPrefs;

/**
 * Receives the theme list response, fills activity.videos, saves the full-size image URLs to prefs
 * and builds activity.items with ad slots mixed in.
 */
public class ThemeLoadCallback implements Response.Listener<String> {
    public final CCCLCT2203_2203_DefaultCallerActivity activity;

    public ThemeLoadCallback(CCCLCT2203_2203_DefaultCallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The loading view is hidden before parsing, so it also goes away when the JSON is bad.
        activity.progressBar.setVisibility(View.GONE);
        List<String> imageUrls = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(response);
            JSONArray themes = json.getJSONObject("data").getJSONArray("themes");
            // Iterate through the JSONArray
            for (int i = 0; themes.length() - 2 > i; i++) {
                // The loop stops two short of the array length: with 5 themes only indices 0 to 2
                // are added.
                VideoItem item = new VideoItem();
                JSONObject theme = themes.getJSONObject(i);

                // A missing key throws JSONException, which ends the loop; items added before it
                // stay in videos and prefs are not written.
                String thumbnail = theme.getString("thumbnail");
                String themeImage = theme.getString("themeImage");
                item.thumbnail= "https://theme.assets.example/theme/" + thumbnail;
                item.themeImage= "https://theme.assets.example/theme/" + themeImage;

                theme.getString("name");
                item.contentType = theme.getString("contentType");
               imageUrls.add("https://theme.assets.example/theme/" + themeImage);

                activity.videos.add(item);
            }
            String jsonString = new Gson().toJson(new ArrayList<>(imageUrls));
            AppPrefs prefs = activity.prefs;
            // THEMEIMAGE holds a JSON list of the full themeImage URLs, in theme order.
            prefs.editor.putString("THEMEIMAGE", jsonString);
            prefs.editor.commit();
            Log.i("ARRAY", jsonString);

            // A null entry becomes an ad row. With nextAdIndex starting at 3 and rising by 6, nulls go
            // before themes 3, 9, 15, 21 and so on.
            int nextAdIndex = 3;
            for (int i = 0; i < activity.videos.size(); i++) {
                if (i % nextAdIndex == 0 && i != 0) {
                    activity.items.add(null);
                    nextAdIndex += 6;
                }
                activity.items.add(activity.videos.get(i));


            }

            int i = 0;
            while (activity.items.size() > i) {
                activity.items.get(i);
                i++;
            }

            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
