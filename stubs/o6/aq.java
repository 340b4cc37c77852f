// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the ad-request parcel factory); not served here.
package o6;

import android.content.Context;

public class aq {
    public static final aq a = new aq();

    public ot a(Context context, ot request) {
        return request;
    }
}
