/*
 * Rebuilds the gift list screen from JSON stored in the "ad_pref" preferences under
 * "MORE_APP_EXIT". It acts only when it was built with a Sdk_Gift_Data_Activity; any other context
 * ignores the broadcast. Every entry whose package differs from this app's becomes an AdItem with
 * a random rating and size and an installed flag read from the PackageManager. The list then
 * replaces the screen's appList and adapter, or the empty view is shown.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.personal.adsdk.Sdk_Gift_Data_Activity;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftListReceiver extends WakefulBroadcastReceiver {

    public Context appContext;

    public GiftListReceiver(Context context) {
        this.appContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.appContext instanceof Sdk_Gift_Data_Activity) {
            Sdk_Gift_Data_Activity screen = (Sdk_Gift_Data_Activity) appContext;
            Objects.requireNonNull(screen);
            Objects.requireNonNull(AdManager.getInstance(screen));
            ArrayList<AdItem> list = new ArrayList<>();
            // Preferences and package lookups go through the static AdManager.activity, not the
            // context passed to onReceive.
            SharedPreferences prefs = AdManager.activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
            try {
                // A missing key yields "", and parsing "" throws JSONException, so the list stays
                // empty and the no-data view is shown.
                String json = prefs.getString("MORE_APP_EXIT", "");
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // Entries for this app's own package are left out.
                    if (!jsonObject.getString("app_packageName").equals(AdManager.activity.getPackageName())) {
                        String appId = jsonObject.getString("app_id");
                        String appName = jsonObject.getString("app_name");
                        String packageName = jsonObject.getString("app_packageName");
                        String logo = jsonObject.getString("app_logo");
                        String status = jsonObject.getString("app_status");
                        // The value falls in about 4.3 to 5.09 and is cut to three characters,
                        // e.g. 4.8371 gives "4.8".
                        String rating = ("" + (Math.random() * 0.7899999618530273 + 4.300000190734863)).substring(0, 3);
                        // The value falls in about 4.3 to 12.09; times 10, truncated and divided
                        // by 10.0 it keeps one decimal, e.g. 7.456 becomes 74 and then "7.4 MB".
                        String size = ("" + (int) ((Math.random() * 7.789999961853027 + 4.300000190734863) * 10) / 10.0)
                                + " MB";
                        Activity activity = AdManager.activity;
                        String checkedPackage = jsonObject.getString("app_packageName");
                        boolean installed = false;
                        try {
                            activity.getPackageManager().getApplicationInfo(checkedPackage, 0);
                            installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            // package is not installed
                        }
                        list.add(new AdItem(appId, appName, packageName, logo, status, rating, size, installed));
                    }
                }
            } catch (JSONException e) {
                // A parse error partway through keeps the entries already added.
                e.printStackTrace();
            }
            screen.appList = list;
            // A non-empty list gets a fresh adapter each broadcast; an empty one hides the list
            // and shows the no-data view.
            if (list.size() > 0) {
                screen.recyclerView.setVisibility(View.VISIBLE);
                screen.noDataView.setVisibility(View.GONE);
                GiftListAdapter adapter = new GiftListAdapter(screen, list);
                screen.adapter = adapter;
                screen.recyclerView.setAdapter(adapter);
                return;
            }
            screen.recyclerView.setVisibility(View.GONE);
            screen.noDataView.setVisibility(View.VISIBLE);
        }
    }
}
