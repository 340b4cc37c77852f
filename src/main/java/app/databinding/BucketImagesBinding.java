/*
 * Immutable view holder for the bucket screen: the root layout, two frame containers, the image
 * grid and the nested toolbar binding, all set once by the constructor.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the views of the bucket image grid's layout (ccclct2203_2203_activity_bucket_images).
 */
public class BucketImagesBinding {

    public final RelativeLayout root;
    public final FrameLayout flAd1;
    public final FrameLayout nativeContainerBanner;
    public final RecyclerView recyclerView;
    /**
     * The toolbar has its own binding, so its views are reached through this field.
     */
    public final ToolbarBinding toolbar;

    public BucketImagesBinding(RelativeLayout root, FrameLayout flAd1, FrameLayout nativeContainerBanner, RecyclerView recyclerView, ToolbarBinding toolbar) {
        this.root = root;
        this.flAd1 = flAd1;
        this.nativeContainerBanner = nativeContainerBanner;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
