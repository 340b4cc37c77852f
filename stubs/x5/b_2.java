// Stand-in for the Google Mobile Ads SDK (R8 name of InterstitialAdLoadCallback); not served here.
package x5;

public abstract class b_2 {
    /** onAdFailedToLoad */
    public void a(n5.m_2 error) {}

    /** onAdLoaded(InterstitialAd) */
    public void b(Object ad) {}
}
