// Stand-in for the Google Mobile Ads SDK (R8 name of FullScreenContentCallback); not served here.
package n5;

/**
 * Has no onAdClicked or onAdImpression, which the SDK's class offers.
 */
public abstract class l_2 {
    /** onAdDismissedFullScreenContent */
    public void a() {}

    /** onAdFailedToShowFullScreenContent */
    public void b(a error) {}

    /** onAdShowedFullScreenContent */
    public void c() {}
}
