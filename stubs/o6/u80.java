// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the wrapper of OnNativeAdLoadedListener); not served here.
package o6;

public class u80 {
    public final b6.b_2.c_2 a;

    public u80(b6.b_2.c_2 listener) {
        this.a = listener;
    }
}
