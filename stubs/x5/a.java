// Stand-in for the Google Mobile Ads SDK (R8 name of interstitial.InterstitialAd); not served here.
// A load fills nothing: the callback hears onAdFailedToLoad with no fill, posted to the main looper.
package x5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class a {
    /** InterstitialAd.load */
    public static void a(Context context, String adUnitId, n5.f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(n5.m_2.noFill()));
    }

    /** setFullScreenContentCallback */
    public abstract void b(n5.l_2 callback);

    /** show */
    public abstract void d(Activity activity);
}
