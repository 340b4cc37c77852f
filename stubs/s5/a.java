// Stand-in for the Google Mobile Ads SDK (R8 name of its precondition and log helpers); not served here.
package s5;

import android.util.Log;

public class a {
    private static final String TAG = "Ads";

    /** checkNotNull */
    public static <T> T d(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** warning */
    public static void M3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    /** error */
    public static void x3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /** info */
    public static void r3(String message) {
        Log.i(TAG, message);
    }
}
