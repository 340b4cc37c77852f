/*
 * Failure path of a native ad request: it resets the shared native state in AdManager, then passes
 * the same container, layout type, colour and corner radius to showNextNative, so the next source
 * renders with identical styling.
 */
package app.ads;

import android.view.ViewGroup;

public class NativeLoadFailListener extends n5.c_2 {

    public final AdManager owner;
    public final ViewGroup container;
    public final String layoutType;
    public final String backgroundColor;
    public final int cornerRadius;

    public NativeLoadFailListener(AdManager owner, ViewGroup container, String layoutType, String backgroundColor, int cornerRadius) {
        this.owner = owner;
        this.container = container;
        this.layoutType = layoutType;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
    }

    /**
     * Marks the native slot failed and records the time, then tries the next source for the same
     * container and slot.
     */
    @Override
    public void c(n5.m_2 error) {
        // preloadedNativeAd is cleared first so no ad stays held after the failure.
        AdManager.preloadedNativeAd = null;
        AdManager.nativeLoadStatus = "Fail";
        AdManager.nativeTime = System.currentTimeMillis();
        owner.showNextNative(container, layoutType, backgroundColor, cornerRadius);
    }
}
