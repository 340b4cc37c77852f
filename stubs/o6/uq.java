// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the task that creates an AdLoader.Builder); not served here.
package o6;

import android.content.Context;

public class uq {
    public uq(ar clientApi, Context context, String adUnitId, q50 adapterCreator) {}

    public Object d(Context context, boolean remote) {
        return new tr();
    }
}
