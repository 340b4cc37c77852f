/*
 * Holds the app-wide default SharedPreferences for a context, exposed directly through the prefs
 * field.
 */
package app.contacts;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DefaultPrefs {

    public SharedPreferences prefs;

    public DefaultPrefs(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
