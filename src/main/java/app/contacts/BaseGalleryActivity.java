/*
 * Activity base class that builds one DefaultPrefs per screen in onCreate, so subclasses can read
 * prefs only after calling super.onCreate.
 */
package app.contacts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the photo dialer's gallery, crop and opacity screens: holds the app's default
 * preferences, where the dialer background is stored.
 */
public class BaseGalleryActivity extends AppCompatActivity {

    public DefaultPrefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prefs = new DefaultPrefs(this);
    }
}
