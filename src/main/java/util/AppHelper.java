/*
 * Holds one lazily created Volley RequestQueue for the whole process, and wraps the check and the
 * request for the CALL_PHONE runtime permission.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * App-wide helpers: the one Volley queue that every screen shares, and the call permission.
 */
public class AppHelper {

    private static RequestQueue requestQueue;

    /**
     * synchronized, so that two threads arriving first cannot each build a queue. The application
     * context is used so the queue does not keep the first caller's activity alive.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static boolean hasCallPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCallPermission(Activity activity, int requestCode) {
        // The user's answer comes back to the activity's onRequestPermissionsResult with this
        // requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, requestCode);
    }
}
