// Stand-in for the Google Mobile Ads SDK (R8 name of appopen.AppOpenAd); not served here. A load
// fills nothing: the callback hears onAdFailedToLoad with no fill, posted to the main looper.
package p5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class a {
    /** AppOpenAd.load(context, id, request, orientation, callback) */
    public static void a(Context context, String adUnitId, n5.f_2 request, int orientation, a_2 callback) {
        // Ignores the context, unit id, request and orientation, which the SDK's load uses to
        // fetch an ad.
        new Handler(Looper.getMainLooper()).post(() -> callback.a(n5.m_2.noFill()));
    }

    /** setFullScreenContentCallback */
    public abstract void b(n5.l_2 callback);

    /** show */
    public abstract void d(Activity activity);

    /** AppOpenAdLoadCallback */
    public abstract static class a_2 {
        /** onAdFailedToLoad */
        public void a(n5.m_2 error) {}

        /** onAdLoaded(AppOpenAd) */
        public void b(Object ad) {}
    }
}
