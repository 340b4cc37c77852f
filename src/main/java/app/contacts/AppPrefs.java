/*
 * Stores and reads app settings in one private SharedPreferences file named after the app package,
 * using fixed string keys for string and boolean values. A single editor is created in the
 * constructor and reused by every setter. Each setter commits synchronously right after its put,
 * so the value is written before the setter returns. The two getters return null until the
 * matching setter has stored a value.
 */
package app.contacts;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to a private-mode SharedPreferences file named after the package.
 */
public class AppPrefs {

    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public AppPrefs(Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // The editor is created once and shared by all setters. Because each setter commits at
        // once, no pending change is left on it between calls.
        this.editor = this.prefs.edit();
    }

    public String getCallerScreen() {
        // Gives null until setCallerScreen has stored a value, so callers must handle null.
        return this.prefs.getString("CALLERSCREEN", null);
    }

    public String getDefaultImagePath() {
        return this.prefs.getString("DefaultImagePath", null);
    }

    public void setCallerScreen(String callerScreen) {
        this.editor.putString("CALLERSCREEN", callerScreen);
        this.editor.commit();
    }

    public void setDefaultBg(boolean defaultBg) {
        this.editor.putBoolean("DefaultBG", defaultBg);
        this.editor.commit();
    }

    public void setDefaultGbPath(String path) {
        this.editor.putString("DefaultGBPath", path);
        this.editor.commit();
    }

    public void setDefaultImageGb(boolean defaultImageGb) {
        this.editor.putBoolean("DefaultImageGB", defaultImageGb);
        this.editor.commit();
    }

    public void setDefaultImagePath(String path) {
        this.editor.putString("DefaultImagePath", path);
        this.editor.commit();
    }

    public void setLiveBg(boolean liveBg) {
        this.editor.putBoolean("LiveBG", liveBg);
        this.editor.commit();
    }

    public void setLiveBgPath(String path) {
        this.editor.putString("LiveBGPath", path);
        this.editor.commit();
    }
}
