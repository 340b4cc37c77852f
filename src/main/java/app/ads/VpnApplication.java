package app.ads;

import android.app.Application;

public class VpnApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    public static VpnApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
