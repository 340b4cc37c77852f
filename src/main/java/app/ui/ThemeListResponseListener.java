package app.ui;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_Livetheme;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSON body with a "data" array of URLs. It then builds the display list with ad slots and
 * installs the adapter.
 */
public class ThemeListResponseListener implements Response.Listener<String> {

    public final CCCLCT2203_2203_Livetheme theme;

    public ThemeListResponseListener(CCCLCT2203_2203_Livetheme livetheme) {
        this.theme = livetheme;
    }

    @Override
    public void onResponse(String response) {
        String str = (String) response;
        JSONObject reader;
        try {
            reader = new JSONObject(str);
            JSONArray jsonArray2 = reader.getJSONArray("data");

            for (int i = 0; i < jsonArray2.length(); i++){

                String url = String.valueOf(jsonArray2.get(i));
                String urlReplace = url.replace("http://","https://");
                theme.themeList.add(urlReplace);
            }
            for (int i = 0; i < theme.themeList.size(); i++){

                Glide.with(theme).load(theme.themeList.get(i));
            }
            // A null ad slot goes before URL indices 3, 9, 15, 21 and so on, since the gap grows
            // to match. For example, 13 URLs give 15 entries.
            int nativeCount = 3;
            for (int i = 0; i < theme.themeList.size(); i++){
                //add native
                if (i%nativeCount == 0 && i != 0){

                    theme.themeNames.add(null);
                    nativeCount += 6;
                }
                theme.themeNames.add(theme.themeList.get(i));
            }
            for (int i = 0; theme.themeNames.size() > i; i++){

                String s = theme.themeNames.get(i);
            }
            theme.recyclerView.setHasFixedSize(true);
            // The view cache is sized to the URL count, not the count including ad slots.
            theme.recyclerView.setItemViewCacheSize(theme.themeList.size());
            theme.recyclerView.setAdapter(new ThemeAdapter(theme, theme.themeNames,0));

            theme.progressBar.setVisibility(android.view.View.GONE);
        } catch (JSONException e){
            theme.progressBar.setVisibility(android.view.View.GONE);
            e.printStackTrace();
        }
    }
}
