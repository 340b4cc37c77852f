package app.ads;

import android.view.ViewGroup;

public class NativeLoadFailListener extends n5.c_2 {

    public final AdManager owner;
    public final ViewGroup container;
    public final String adUnitId;
    public final String adSlot;
    public final int size;

    public NativeLoadFailListener(AdManager owner, ViewGroup container, String adUnitId, String adSlot, int size) {
        this.owner = owner;
        this.container = container;
        this.adUnitId = adUnitId;
        this.adSlot = adSlot;
        this.size = size;
    }

    /**
     * Marks the native slot failed and records the time, then tries the next source for the same
     * container and slot.
     */
    @Override
    public void c(n5.m_2 error) {
        AdManager.preloadedNativeAd = null;
        AdManager.nativeLoadStatus = "Fail";
        AdManager.nativeTime = System.currentTimeMillis();
        owner.showNextNative(container, adUnitId, adSlot, size);
    }
}
