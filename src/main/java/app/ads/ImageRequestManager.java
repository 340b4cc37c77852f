package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Makes every builder this manager creates an ImageRequestBuilder.
 */
public class ImageRequestManager extends j3.j_2 {

    public ImageRequestManager(j3.c_2 loader, c4.l_2 treeNode, c4.q_2 requestTracker, Context context) {
        super(loader, treeNode, requestTracker, context);

    }


    @Override
    public j3.i_2 i(Class resourceClass) {
        return new ImageRequestBuilder<>(k, this, resourceClass, l);
    }


    @Override
    public j3.i_2 j() {
        // Bitmap requests start from the options in j3.j_2.j.
        return (ImageRequestBuilder) i(Bitmap.class).J_2(j3.j_2.j);
    }


    @Override
    public j3.i_2 k() {
        return (ImageRequestBuilder) super.k();
    }

    /**
     * m, n and o all start from k(), so they share its builder type.
     */
    @Override
    public j3.i_2 m(Uri url) {
        return (ImageRequestBuilder) k().Q(url);
    }

    @Override
    public j3.i_2 n(Integer url) {
        return (ImageRequestBuilder) k().R(url);
    }

    @Override
    public j3.i_2 o(String url) {
        return (ImageRequestBuilder) k().T(url);
    }

    @Override
    public void r(f4.g_2 requestOptions) {
        // Plain options are copied into an ImageOptions first, so the stored options are always
        // that subtype.
        if (!(requestOptions instanceof ImageOptions)) {
            requestOptions = new ImageOptions().applyOptions(requestOptions);
        }
        super.r(requestOptions);
    }
}
