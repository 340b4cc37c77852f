/*
 * Bundles everything one splash attempt needs into a single immutable holder, so code handling the
 * no-internet dialog can reach the splash, its activity, the finishing listener and the dialog's
 * views through one reference.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * One splash attempt: the splash, the activity it runs for, the listener that finishes it, and the
 * no-internet dialog with its status text (the retry button).
 */
public class ConnectionContext {
    public final SplashActivity host;
    public final Activity activity;
    public final SplashListener listener;
    public final TextView statusText;
    public final Dialog dialog;

    public ConnectionContext(SplashActivity host, Activity activity, SplashListener listener, TextView statusText, Dialog dialog) {
        this.host = host;
        this.activity = activity;
        this.listener = listener;
        this.statusText = statusText;
        this.dialog = dialog;
    }
}
