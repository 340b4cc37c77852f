package app.ads;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Both callbacks return false.
 */
public class ImageLoadListener implements RequestListener {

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
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Empties the container first so showNextNative fills it from scratch.
        container.removeAllViews();
        owner.showNextNative(container, adUnitId, adSlot, size);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
