package app.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override delegates to the superclass and casts the result. The cast throws at runtime
 * unless the superclass returns an ImageOptions.
 */
public final class ImageOptions extends RequestOptions implements Cloneable {

    /**
     * Used by ImageRequestManager.setRequestOptions to copy plain options into this subtype.
     */
    public ImageOptions applyOptions(BaseRequestOptions<?> options) {
        return (ImageOptions) super.apply(options);
    }

    @Override
    public ImageOptions autoClone() {
        return (ImageOptions) super.autoClone();
    }

    /**
     * Sets the lock on this same instance and returns it.
     */
    @Override
    public ImageOptions lock() {
        return (ImageOptions) super.lock();
    }


    @Override
    public ImageOptions clone() {
        return (ImageOptions) super.clone();
    }


    @Override
    public ImageOptions optionalCenterCrop() {
        return (ImageOptions) super.optionalCenterCrop();
    }


    @Override
    public ImageOptions optionalCenterInside() {
        return (ImageOptions) super.optionalCenterInside();
    }


    @Override
    public ImageOptions optionalFitCenter() {
        return (ImageOptions) super.optionalFitCenter();
    }


    @Override
    public ImageOptions set(Option option, Object value) {
        return (ImageOptions) super.set(option, value);
    }


    @Override
    public ImageOptions decode(Class resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }


    @Override
    public ImageOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageOptions) super.diskCacheStrategy(diskCacheStrategy);
    }


    @Override
    public ImageOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageOptions) super.downsample(downsampleStrategy);
    }


    /**
     * Applies the transformation as a required one.
     */
    @Override
    public ImageOptions transform(Transformation<Bitmap> transformation) {
        return (ImageOptions) super.transform(transformation);
    }


    @Override
    public ImageOptions error(Drawable drawable) {
        return (ImageOptions) super.error(drawable);
    }


    @Override
    public ImageOptions placeholder(int resourceId) {
        return (ImageOptions) super.placeholder(resourceId);
    }


    @Override
    public ImageOptions placeholder(Drawable drawable) {
        return (ImageOptions) super.placeholder(drawable);
    }


    @Override
    public ImageOptions priority(Priority priority) {
        return (ImageOptions) super.priority(priority);
    }


    @Override
    public ImageOptions sizeMultiplier(float sizeMultiplier) {
        return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
    }


    @Override
    public ImageOptions skipMemoryCache(boolean skip) {
        return (ImageOptions) super.skipMemoryCache(skip);
    }


    @Override
    public ImageOptions useAnimationPool(boolean flag) {
        return (ImageOptions) super.useAnimationPool(flag);
    }


    @Override
    public ImageOptions signature(Key signature) {
        return (ImageOptions) super.signature(signature);
    }


    @Override
    public ImageOptions override(int overrideWidth, int overrideHeight) {
        return (ImageOptions) super.override(overrideWidth, overrideHeight);
    }


    @Override
    public ImageOptions apply(BaseRequestOptions<?> other) {
        return (ImageOptions) super.apply(other);
    }
}
