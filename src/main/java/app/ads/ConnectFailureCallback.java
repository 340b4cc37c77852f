package app.ads;

import android.app.Activity;

/**
 * When the geo lookup fails, the splash proceeds without location data and the error is ignored.
 */
public class ConnectFailureCallback implements h3.p_2.a {
    public final SplashActivity host;
    public final Activity activity;
    public final GiftLoadCallback listener;

    @Override
    public void a(h3.t_2 error) {
        host.startSplash(activity, listener);
    }

    public ConnectFailureCallback(SplashActivity host, Activity activity, GiftLoadCallback listener) {
        this.host = host;
        this.activity = activity;
        this.listener = listener;
    }
}
