// Stand-in for the Google Mobile Ads SDK (R8 name of AdListener); not served here.
package n5;

public abstract class c_2 {
    /** onAdFailedToLoad */
    public void c(m_2 error) {}

    /** onAdLoaded */
    public void f() {}

    /** onAdClicked */
    public void B() {}

    /** onAdClosed */
    public void b() {}

    /** onAdImpression */
    public void d() {}

    /** onAdOpened */
    public void g() {}
}
