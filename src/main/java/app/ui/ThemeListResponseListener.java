package app.ui;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_Livetheme;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeListResponseListener implements Response.Listener<String> {

    public final CCCLCT2203_2203_Livetheme activity;

    public ThemeListResponseListener(CCCLCT2203_2203_Livetheme activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        JSONObject json;
        try {
            json = new JSONObject(response);
            JSONArray urls = json.getJSONArray("data");

            for (int i = 0; i < urls.length(); i++){

                String url = String.valueOf(urls.get(i));
                String httpsUrl = url.replace("http://","https://");
                activity.themeUrls.add(httpsUrl);
            }
            for (int i = 0; i < activity.themeUrls.size(); i++){

                Glide.with(activity).load(activity.themeUrls.get(i));
            }
            // Ads go before themes 3, 9, 15, 21 and so on: at i = 3, 3 % 3 is 0, so a null is
            // added and nextAdIndex becomes 9; then 9 % 9 triggers at i = 9 and it becomes 15.
            int nextAdIndex = 3;
            for (int i = 0; i < activity.themeUrls.size(); i++){
                //add native
                if (i%nextAdIndex == 0 && i != 0){

                    activity.gridItems.add(null);
                    nextAdIndex += 6;
                }
                activity.gridItems.add(activity.themeUrls.get(i));
            }
            for (int i = 0; activity.gridItems.size() > i; i++){

                String item = activity.gridItems.get(i);
            }
            activity.recyclerView.setHasFixedSize(true);
            // Keeps up to as many off-screen cells as there are themes, so scrolled-off cells can
            // come back without rebinding.
            activity.recyclerView.setItemViewCacheSize(activity.themeUrls.size());
            activity.recyclerView.setAdapter(new ThemeAdapter(activity, activity.gridItems,0));

            activity.progressBar.setVisibility(android.view.View.GONE);
        } catch (JSONException e){
            activity.progressBar.setVisibility(android.view.View.GONE);
            e.printStackTrace();
        }
    }
}
