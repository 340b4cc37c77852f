/*
 * Decides after each interstitial callback whether to request the next ad on the primary or the
 * secondary id, using static flags held in AdManager. onDismissInterLoadForward governs primary
 * reloads and onDismissInterLoadBackward secondary ones, and the value "1" or "0" picks whether
 * a() or c() issues the reload. secondaryInterstitialRequested chooses between the two ids and is
 * reset after a secondary load, so the following round goes back to the primary.
 */
package app.ads;

import java.util.Objects;

/**
 * Reload policy for interstitials. Index 1 of admobInterstitialIds is the primary id; index 2 is
 * an optional secondary.
 */
public class InterstitialReloadListener extends n5.l_2 {
    public final AdManager.AdLoader owner;

    public InterstitialReloadListener(AdManager.AdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Reload mode "1" reloads here, while mode "0" reloads in c().
        if (AdManager.onDismissInterLoadForward.equals("1") && !AdManager.secondaryInterstitialRequested) {
            owner.adManager.loadAdmobInterstitial(owner.activity, AdManager.admobInterstitialIds[1]);
        }
        // A secondary id of "na" or empty is never loaded. After a secondary load, the next round
        // uses the primary again.
        if (AdManager.onDismissInterLoadBackward.equals("1") && AdManager.secondaryInterstitialRequested && !AdManager.admobInterstitialIds[2].equalsIgnoreCase("na") && !AdManager.admobInterstitialIds[2].isEmpty()) {
            owner.adManager.loadAdmobInterstitial(owner.activity, AdManager.admobInterstitialIds[2]);
            AdManager.secondaryInterstitialRequested = false;
        }
        // closeInterstitial runs after whichever reload request this callback made, or with none.
        owner.adManager.closeInterstitial();
    }

    @Override
    public void b(n5.a error) {
        // A failure records the state and closes without reloading.
        AdManager.interstitialLoadStatus = "Fail";
        owner.adManager.closeInterstitial();
    }

    @Override
    public void c() {
        // Clears the held ad before reloading so an old one is not kept.
        AdManager.admobInterstitial = null;
        AdManager.interstitialLoadStatus = "Start";
        if (AdManager.onDismissInterLoadForward.equals("0") && !AdManager.secondaryInterstitialRequested) {
            owner.adManager.loadAdmobInterstitial(owner.activity, AdManager.admobInterstitialIds[1]);
        }
        if (AdManager.onDismissInterLoadBackward.equals("0") && AdManager.secondaryInterstitialRequested) {
            // Throws NullPointerException here if owner.adManager is null, before any id is
            // checked.
            Objects.requireNonNull(owner.adManager);
            if (!AdManager.admobInterstitialIds[2].equalsIgnoreCase("na") && !AdManager.admobInterstitialIds[2].isEmpty()) {
                owner.adManager.loadAdmobInterstitial(owner.activity, AdManager.admobInterstitialIds[2]);
                AdManager.secondaryInterstitialRequested = false;
            }
        }
    }
}
