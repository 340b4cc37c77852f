/*
 * Opens the private SharedPreferences file named after the app's package and keeps it in prefs.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit();
    }
}
