// Stand-in for the Google Mobile Ads SDK (R8 name of formats.NativeAdOptions and its Builder); not served here.
package q5;

public class d_2 {
    public d_2(a builder) {}

    public static class a {
        public a() {}
    }
}
