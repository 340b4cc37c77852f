// Stand-in for the Google Mobile Ads SDK (R8 name of nativead.NativeAd); not served here. No ad
// is ever loaded, so nothing implements it.
package b6;

public abstract class b_2 {
    /** getAdvertiser */
    public abstract String a();

    /** getBody */
    public abstract String b();

    /** getCallToAction */
    public abstract String c();

    /** getHeadline */
    public abstract String d();

    /** getMediaContent */
    public abstract Object e();

    /** getPrice */
    public abstract String f();

    /** getStarRating */
    public abstract Double g();

    /** getStore */
    public abstract String h();

    /** OnNativeAdLoadedListener */
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
