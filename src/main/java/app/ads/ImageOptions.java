package app.ads;

import android.graphics.drawable.Drawable;

/**
 * Each override delegates to the superclass and casts the result. The cast throws at runtime
 * unless the superclass returns an ImageOptions.
 */
public final class ImageOptions extends f4.g_2 implements Cloneable {

    /**
     * Used by ImageRequestManager.r to copy plain options into this subtype.
     */
    public ImageOptions applyOptions(f4.a<?> options) {
        return (ImageOptions) super.a(options);
    }

    @Override
    public f4.a b() {
        return (ImageOptions) super.b();
    }

    /**
     * Sets C on this same instance and returns it without calling the superclass.
     */
    @Override
    public f4.a n() {
        C = true;
        return this;
    }


    @Override
    public f4.a d_4() {
        return (ImageOptions) super.d_4();
    }


    @Override
    public f4.a o() {
        return (ImageOptions) super.o();
    }


    @Override
    public f4.a p() {
        return (ImageOptions) super.p();
    }


    @Override
    public f4.a q() {
        return (ImageOptions) super.q();
    }


    /**
     * Goes through d_4 rather than super.clone, so the copy comes back with the same cast as d_4.
     */
    @Override
    public Object clone() {
        return (ImageOptions) super.d_4();
    }


    @Override
    public f4.a x(m3.l_2 option, Object value) {
        return (ImageOptions) super.x(option, value);
    }


    @Override
    public f4.a g(Class resourceClass) {
        return (ImageOptions) super.g(resourceClass);
    }


    @Override
    public f4.a h(p3.k_2 diskCacheStrategy) {
        return (ImageOptions) super.h(diskCacheStrategy);
    }


    @Override
    public f4.a j(w3.l_2 downsampleStrategy) {
        return (ImageOptions) super.j(downsampleStrategy);
    }


    /**
     * Routes through D with true instead of super.C.
     */
    @Override
    public f4.a C(m3.q_2 transformation) {
        return (ImageOptions) D(transformation, true);
    }


    @Override
    public f4.a l(Drawable drawable) {
        return (ImageOptions) super.l(drawable);
    }


    @Override
    public f4.a t(int resourceId) {
        return (ImageOptions) super.t(resourceId);
    }


    @Override
    public f4.a u(Drawable drawable) {
        return (ImageOptions) super.u(drawable);
    }


    @Override
    public f4.a v(j3.g_2 priority) {
        return (ImageOptions) super.v(priority);
    }


    @Override
    public f4.a z(float sizeMultiplier) {
        return (ImageOptions) super.z(sizeMultiplier);
    }


    @Override
    public f4.a A(boolean isCacheable) {
        return (ImageOptions) super.A(isCacheable);
    }


    @Override
    public f4.a H(boolean isTransformationRequired) {
        return (ImageOptions) super.H(isTransformationRequired);
    }


    @Override
    public f4.a y(m3.k_2 signature) {
        return (ImageOptions) super.y(signature);
    }


    @Override
    public f4.a s(int overrideWidth, int overrideHeight) {
        return (ImageOptions) super.s(overrideWidth, overrideHeight);
    }


    @Override
    public f4.a a(f4.a other) {
        return (ImageOptions) super.a(other);
    }
}
