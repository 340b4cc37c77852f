// Stand-in for the Google Mobile Ads SDK (R8 name of com.google.android.gms.ads.AdError); not served here.
package n5;

/**
 * Unlike the SDK's AdError, this holds no domain or cause.
 */
public class a {
    public final int a;
    public final String b;

    public a(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
