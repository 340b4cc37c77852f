/*
 * Success path of a native ad request: it updates AdManager's shared status and timestamp, then
 * forwards the ad with the same container and styling values to showAdmobNative for rendering.
 */
package app.ads;

import android.view.ViewGroup;

public class NativeLoadedListener implements b6.b_2.c_2 {

    public final AdManager owner;
    public final ViewGroup container;
    public final String layoutType;
    public final String backgroundColor;
    public final int cornerRadius;

    public NativeLoadedListener(AdManager owner, ViewGroup container, String layoutType, String backgroundColor, int cornerRadius) {
        this.owner = owner;
        this.container = container;
        this.layoutType = layoutType;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
    }

    /**
     * Marks loaded and records the time before display, so nativeTime is updated on success
     * and failure alike.
     */
    @Override
    public void a(b6.b_2 nativeAd) {
        AdManager.nativeLoadStatus = "Loaded";
        AdManager.nativeTime = System.currentTimeMillis();
        // The styling fields pass through unchanged, as in NativeLoadFailListener, so either
        // outcome fills the same container the same way.
        owner.showAdmobNative(nativeAd, container, layoutType, backgroundColor, cornerRadius);
    }
}
