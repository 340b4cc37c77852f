// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: a singleton warmed at initialisation); not served here.
package o6;

import android.content.Context;

public class m50 {
    public static m50 a;

    public void a(Context context, String unused) {}
}
