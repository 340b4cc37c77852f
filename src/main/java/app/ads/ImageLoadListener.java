package app.ads;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/**
 * Both callbacks return false.
 */
public class ImageLoadListener implements f4.f_2 {

    public final AdManager owner;
    public final ViewGroup container;
    public final String adUnitId;
    public final String adSlot;
    public final int size;

    public ImageLoadListener(AdManager owner, ViewGroup container, String adUnitId, String adSlot, int size) {
        this.owner = owner;
        this.container = container;
        this.adUnitId = adUnitId;
        this.adSlot = adSlot;
        this.size = size;
    }

    @Override
    public boolean b(p3.r_2 e, Object model, g4.h_2 target, boolean isFirstResource) {
        // Empties the container first so showNextNative fills it from scratch.
        container.removeAllViews();
        owner.showNextNative(container, adUnitId, adSlot, size);
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, g4.h_2 target, m3.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
