package app.ads;

import android.view.ViewGroup;

public class NativeLoadedListener implements b6.b_2.c_2 {

    public final AdManager owner;
    public final ViewGroup container;
    public final String adUnitId;
    public final String adSlot;
    public final int size;

    public NativeLoadedListener(AdManager owner, ViewGroup container, String adUnitId, String adSlot, int size) {
        this.owner = owner;
        this.container = container;
        this.adUnitId = adUnitId;
        this.adSlot = adSlot;
        this.size = size;
    }

    /**
     * Marks loaded and records the time before display, so nativeTime is updated on success
     * and failure alike.
     */
    @Override
    public void a(b6.b_2 nativeAd) {
        AdManager.nativeLoadStatus = "Loaded";
        AdManager.nativeTime = System.currentTimeMillis();
        owner.showAdmobNative(nativeAd, container, adUnitId, adSlot, size);
    }
}
