// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the concrete NativeAd, whose c is the icon image with its drawable b); not served here.
package o6;

import android.graphics.drawable.Drawable;

public abstract class t80 extends b6.b_2 {
    public Image c;

    public static class Image {
        public Drawable b;
    }
}
