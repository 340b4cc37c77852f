// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: MobileAdsSettingManager; initialisation completes on the main looper); not served here.
package o6;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class ut {
    private static ut instance;

    public final Object c = new Object();
    public final List<t5.c_2> b = new ArrayList<>();
    public final Object g = new Object();
    public boolean e;
    public boolean f;
    public t5.b_2 h;
    public Manager d;

    public static synchronized ut a() {
        if (instance == null) {
            instance = new ut();
        }
        return instance;
    }

    /** getInitializationStatus */
    public t5.b_2 c() {
        return h;
    }

    public void d(Context context) {
        if (d == null) {
            d = new Manager();
        }
    }

    /** SDK version */
    public String b() {
        return "22.6.0";
    }

    /** The remote settings manager: initialize completes at once, posted to the main looper. */
    public static class Manager {
        private tt initCallback;

        public void N2(tt callback) throws RemoteException {
            this.initCallback = callback;
        }

        public void p4(q50 adapterCreator) throws RemoteException {}

        /** initialize */
        public void b() throws RemoteException {
            if (initCallback != null) {
                jf0.a.post(initCallback::a);
            }
        }

        public void z2(String appId, m6.b_2<?> context) throws RemoteException {}
    }
}
