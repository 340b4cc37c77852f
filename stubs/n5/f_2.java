// Stand-in for the Google Mobile Ads SDK (R8 name of AdRequest and AdRequest.Builder); not served here.
package n5;

public class f_2 {
    public f_2(a builder) {}

    public static class a {
        public a() {}
    }
}
