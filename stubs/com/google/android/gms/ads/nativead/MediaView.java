// Stand-in for the Google Mobile Ads SDK's MediaView; not served here. It shows nothing.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the Mobile Ads SDK shows the ad's image or video.
     */
    public void setMediaContent(Object mediaContent) {}

    public void setImageScaleType(ImageView.ScaleType scaleType) {}
}
