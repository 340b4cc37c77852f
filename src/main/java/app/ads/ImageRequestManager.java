package app.ads;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Makes every builder this manager creates an ImageRequestBuilder.
 */
public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);

    }


    @Override
    public RequestBuilder as(Class resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }


    @Override
    public RequestBuilder asBitmap() {
        // Bitmap requests start from RequestManager's bitmap decode options.
        return (ImageRequestBuilder) super.asBitmap();
    }


    @Override
    public RequestBuilder asDrawable() {
        return (ImageRequestBuilder) super.asDrawable();
    }

    /**
     * The Uri, Integer and String loads all start from asDrawable(), so they share its builder type.
     */
    @Override
    public RequestBuilder load(Uri uri) {
        return (ImageRequestBuilder) asDrawable().load(uri);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return (ImageRequestBuilder) asDrawable().load(resourceId);
    }

    @Override
    public RequestBuilder load(String url) {
        return (ImageRequestBuilder) asDrawable().load(url);
    }

    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        // Plain options are copied into an ImageOptions first, so the stored options are always
        // that subtype.
        if (!(requestOptions instanceof ImageOptions)) {
            requestOptions = new ImageOptions().applyOptions(requestOptions);
        }
        super.setRequestOptions(requestOptions);
    }
}
