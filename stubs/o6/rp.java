// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the wrapper of AdListener); not served here.
package o6;

public class rp {
    public final n5.c_2 a;

    public rp(n5.c_2 listener) {
        this.a = listener;
    }
}
