// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the main-thread handler holder); not served here.
package o6;

import android.os.Handler;
import android.os.Looper;

public class jf0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
