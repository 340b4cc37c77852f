// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the callback the SDK calls when initialisation is complete); not served here.
package o6;

import java.util.ArrayList;

public class tt {
    private final ut manager;

    public tt(ut manager) {
        this.manager = manager;
    }

    /** Marks the SDK initialised and tells every queued listener. */
    public void a() {
        ArrayList<t5.c_2> listeners;
        synchronized (manager.c) {
            manager.e = false;
            manager.f = true;
            manager.h = new st(manager);
            listeners = new ArrayList<>(manager.b);
            manager.b.clear();
        }
        for (t5.c_2 listener : listeners) {
            listener.a(manager.h);
        }
    }
}
