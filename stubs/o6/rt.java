// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the Runnable that tells a listener initialisation is complete); not served here.
package o6;

public class rt implements Runnable {
    private final ut manager;
    private final t5.c_2 listener;

    public rt(ut manager, t5.c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.h);
    }
}
