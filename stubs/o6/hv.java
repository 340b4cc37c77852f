// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the feature-flag registry); not served here.
package o6;

import android.content.Context;

public class hv {
    public static final yu<Boolean> j3 = new yu<>(Boolean.FALSE);

    public static void a(Context context) {}
}
