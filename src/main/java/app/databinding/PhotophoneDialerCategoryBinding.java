/*
 * Immutable holder of the hub screen's views, filled once by the constructor. It holds four
 * LinearLayout option rows, four FrameLayout containers, the ScrollView and a nested
 * ToolbarBinding for the shared toolbar.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * Holder of the views of the photo dialer hub's layout
 * (ccclct2203_2203_activity_photophone_dialer_category).
 */
public class PhotophoneDialerCategoryBinding {

    public final RelativeLayout root;
    public final LinearLayout buttonStyle;
    public final LinearLayout chooseBg;
    public final LinearLayout createShortcut;
    public final LinearLayout dialpad;
    public final FrameLayout flAd;
    public final FrameLayout flAd1;
    public final FrameLayout nativeContainer;
    public final FrameLayout nativeContainerBanner;
    public final ScrollView scrollView;
    public final ToolbarBinding toolbar;

    /**
     * Parameters come in the same order as the fields. The four LinearLayouts and the four
     * FrameLayouts share types, so a swapped argument still compiles and every caller must keep
     * the order.
     */
    public PhotophoneDialerCategoryBinding(RelativeLayout root, LinearLayout buttonStyle, LinearLayout chooseBg, LinearLayout createShortcut,
                           LinearLayout dialpad, FrameLayout flAd, FrameLayout flAd1, FrameLayout nativeContainer,
                           FrameLayout nativeContainerBanner, ScrollView scrollView, ToolbarBinding toolbar) {
        this.root = root;
        this.buttonStyle = buttonStyle;
        this.chooseBg = chooseBg;
        this.createShortcut = createShortcut;
        this.dialpad = dialpad;
        this.flAd = flAd;
        this.flAd1 = flAd1;
        this.nativeContainer = nativeContainer;
        this.nativeContainerBanner = nativeContainerBanner;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
