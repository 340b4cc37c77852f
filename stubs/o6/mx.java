// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the NativeAdOptions parcel); not served here.
package o6;

public class mx {
    public mx(q5.d_2 options) {}
}
