package app.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Every override casts back to this type, so the cast fails unless the superclass or U returns an
 * ImageRequestBuilder.
 */
public class ImageRequestBuilder<TranscodeType> extends j3.i_2 implements Cloneable{

    public ImageRequestBuilder(j3.c_2 loader, j3.j_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(loader, requestManager, transcodeClass, context);
    }

    @Override
    public j3.i_2 I(f4.f_2 targetListener) {
        return (ImageRequestBuilder<TranscodeType>) super.I(targetListener);
    }

    @Override
    public j3.i_2 J_2(f4.a requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.J_2(requestOptions);
    }

    @Override
    public j3.i_2 P(f4.f_2 targetListener) {
        return (ImageRequestBuilder<TranscodeType>) super.P(targetListener);
    }

    /**
     * Q, S and T all go through U rather than their superclass versions, so every model type
     * shares one path.
     */
    @Override
    public j3.i_2 Q(Uri uri) {
        return (ImageRequestBuilder<TranscodeType>) U(uri);
    }

    @Override
    public j3.i_2 R(Integer integer) {
        return (ImageRequestBuilder<TranscodeType>) super.R(integer);
    }

    @Override
    public j3.i_2 S(Object model) {
        return (ImageRequestBuilder<TranscodeType>) (U(model));
    }

    @Override
    public j3.i_2 T(String string) {
        return (ImageRequestBuilder<TranscodeType>) (U(string));
    }

    @Override
    public j3.i_2 W(float f) {
        return (ImageRequestBuilder<TranscodeType>) (super.W(f));
    }

    /**
     * Routed to J_2 rather than super.a, so options applied through either name take the same
     * path.
     */
    @Override
    public f4.a a(f4.a requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.J_2(requestOptions);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override

    public f4.a c() {
        // Sets E with w3.l_2.c and a fresh w3.i_2 on each call.
        return (ImageRequestBuilder<TranscodeType>) E(w3.l_2.c, new w3.i_2());
    }

    @Override
    public f4.a d_4() {
        // d_4 and clone return the same kind of copy.
        return clone();
    }

    @Override
    public f4.a g(Class resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.g(resourceClass);
    }

    @Override
    public f4.a h(p3.k_2 strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.h(strategy);
    }

    @Override
    public f4.a i() {
        // Sets option a4.i_2.b to TRUE through x, so x's cast applies too.
        return (ImageRequestBuilder<TranscodeType>) x(a4.i_2.b, Boolean.TRUE);
    }

    @Override

    public f4.a j(w3.l_2 strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.j(strategy);
    }

    @Override
    public f4.a l(Drawable errorDrawable) {
        return (ImageRequestBuilder<TranscodeType>) super.l(errorDrawable);
    }

    /**
     * Sets C on this builder and returns it without calling the superclass.
     */
    @Override
    public f4.a n() {
        C = true;
        return this;
    }

    @Override
    public f4.a o() {
        return (ImageRequestBuilder<TranscodeType>) super.o();
    }

    @Override
    public f4.a p() {
        return (ImageRequestBuilder<TranscodeType>) super.p();
    }

    @Override
    public f4.a q() {
        return (ImageRequestBuilder<TranscodeType>) super.q();
    }

    /**
     * Routes through D with true instead of super.C.
     */
    @Override
    public f4.a C(m3.q_2 transformation) {
        return (ImageRequestBuilder<TranscodeType>) D(transformation, true);
    }

    @Override

    public f4.a s(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.s(width, height);
    }

    @Override
    public f4.a t(int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.t(resourceId);
    }

    @Override
    public f4.a u(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.u(drawable);
    }

    @Override
    public f4.a v(j3.g_2 priority) {
        return (ImageRequestBuilder<TranscodeType>) super.v(priority);
    }

    @Override
    public f4.a x(m3.l_2 option, Object value) {
        return (ImageRequestBuilder<TranscodeType>) super.x(option, value);
    }

    @Override
    public f4.a y(m3.k_2 key) {
        return (ImageRequestBuilder<TranscodeType>) super.y(key);
    }

    @Override
    public f4.a z(float ignored) {
        return (ImageRequestBuilder<TranscodeType>) super.z(ignored);
    }

    @Override

    public f4.a A(boolean ignored) {
        return (ImageRequestBuilder<TranscodeType>) super.A(ignored);
    }

    @Override
    public f4.a H(boolean ignored) {
        return (ImageRequestBuilder<TranscodeType>) super.H(ignored);
    }


}
