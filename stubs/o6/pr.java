// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the AdLoader behind its remote interface; a load fills nothing and tells the AdListener so, on the main looper); not served here.
package o6;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class pr {
    private final rp adListener;

    public pr(rp adListener) {
        this.adListener = adListener;
    }

    /** loadAd */
    public void d0(ot request) throws RemoteException {
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> adListener.a.c(n5.m_2.noFill()));
        }
    }
}
