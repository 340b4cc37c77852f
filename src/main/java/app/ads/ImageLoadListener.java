/*
 * Watches a native ad image load: on failure it empties the container and asks AdManager to show
 * the next native ad with the same layout type, background colour and corner radius.
 */
package app.ads;

import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {

    public final AdManager owner;
    public final ViewGroup container;
    public final String layoutType;
    public final String backgroundColor;
    public final int cornerRadius;

    public ImageLoadListener(AdManager owner, ViewGroup container, String layoutType, String backgroundColor, int cornerRadius) {
        this.owner = owner;
        this.container = container;
        this.layoutType = layoutType;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        container.removeAllViews();
        owner.showNextNative(container, layoutType, backgroundColor, cornerRadius);
        // Returning false lets Glide go on with the target's own failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the image on the target as usual.
        return false;
    }
}
