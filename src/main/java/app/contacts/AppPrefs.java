package app.contacts;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to a private-mode (0) SharedPreferences file named after the package.
 */
public class AppPrefs {

    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public AppPrefs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
        this.prefs = sharedPreferences;
        // One editor is shared by all setters. Each setter calls commit, which writes
        // synchronously and blocks the calling thread.
        this.editor = sharedPreferences.edit();
    }

    /**
     * Returns null when no caller screen has been saved.
     */
    public String getCallerScreen() {
        return this.prefs.getString("CALLERSCREEN", (String) null);
    }

    public String getDefaultImagePath() {
        return this.prefs.getString("DefaultImagePath", (String) null);
    }

    public void setCallerScreen(String str) {
        this.editor.putString("CALLERSCREEN", str);
        this.editor.commit();
    }

    public void setDefaultBg(boolean z) {
        this.editor.putBoolean("DefaultBG", z);
        this.editor.commit();
    }

    /**
     * Stored under "DefaultGBPath", a different key from "DefaultImagePath". Readers must use this
     * exact spelling.
     */
    public void setDefaultGbPath(String str) {
        this.editor.putString("DefaultGBPath", str);
        this.editor.commit();
    }

    public void setDefaultImageGb(boolean z) {
        this.editor.putBoolean("DefaultImageGB", z);
        this.editor.commit();
    }

    public void setDefaultImagePath(String str) {
        this.editor.putString("DefaultImagePath", str);
        this.editor.commit();
    }

    public void setLiveBg(boolean z) {
        this.editor.putBoolean("LiveBG", z);
        this.editor.commit();
    }

    public void setLiveBgPath(String str) {
        this.editor.putString("LiveBGPath", str);
        this.editor.commit();
    }
}
