/*
 * Reacts to the dialog interstitial's events through the owning load callback: a and b close the
 * interstitial, b and c request a new AdMob interstitial with the second id, and c also clears the
 * static dialog ad first.
 */
package app.ads;

public class FullScreenAdListener extends n5.l_2 {

    public final DialogInterstitialLoadCallback owner;

    public FullScreenAdListener(DialogInterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.owner.closeInterstitial();
    }

    @Override
    public void b(n5.a error) {
        owner.owner.closeInterstitial();
        owner.owner.loadAdmobInterstitial(owner.activity, AdManager.admobInterstitialIds[1]);
    }

    @Override
    public void c() {
        // Clearing the shared static ad keeps the old one from being shown again while its
        // replacement loads.
        AdManager.dialogInterstitialAd = null;
        owner.owner.loadAdmobInterstitial(owner.activity, AdManager.admobInterstitialIds[1]);
    }
}
