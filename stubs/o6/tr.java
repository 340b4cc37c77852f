// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: AdLoader.Builder behind its remote interface); not served here.
package o6;

import android.os.RemoteException;

public class tr {
    private rp adListener;

    /** forNativeAd */
    public void C4(u80 listener) throws RemoteException {}

    /** withAdListener */
    public void l1(rp listener) throws RemoteException {
        this.adListener = listener;
    }

    /** withNativeAdOptions */
    public void n1(mx options) throws RemoteException {}

    /** build */
    public pr b() throws RemoteException {
        return new pr(adListener);
    }
}
