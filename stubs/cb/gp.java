/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): the SDK locator: c() = the singleton, l and d = its core, static c = the executor for callbacks (runs in place).
 */
package cb;

import java.util.concurrent.Executor;

public class gp {
    private static final gp instance = new gp();
    public static final Executor c = Runnable::run;
    public final fp l = new fp();
    public final fp d = l;

    public static gp c() {
        return instance;
    }
}
