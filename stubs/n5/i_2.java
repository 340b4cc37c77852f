// Stand-in for the Google Mobile Ads SDK (R8 name of the banner AdView); not served here. A load
// fills nothing: the listener hears onAdFailedToLoad with no fill, posted to the main looper.
package n5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    private c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    /**
     * The size and unit id are dropped; unlike the SDK, loading without them never throws.
     */
    public void setAdSize(g_2 size) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.c(m_2.noFill());
            }
        });
    }
}
