// Stand-in for the Google Mobile Ads SDK (R8 name of AdLoader, whose loadAd is inlined by the
// caller as c.d0(a_3.a(b, request))); not served here.
package n5;

import android.content.Context;

import o6.aq;
import o6.pr;

public class e_2 {
    public final Context b;
    public final pr c;
    public final aq a_3;

    public e_2(Context context, pr loader, aq parcelFactory) {
        this.b = context;
        this.c = loader;
        this.a_3 = parcelFactory;
    }
}
