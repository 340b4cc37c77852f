// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the feature-flag reader holder); not served here.
package o6;

public class dr {
    public static final dr a = new dr();

    public final Reader d = new Reader();

    public static class Reader {
        public <T> T a(yu<T> flag) {
            return flag.a;
        }
    }
}
