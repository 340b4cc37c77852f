/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): the task that sets the transports on the core.
 */
package cb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class n9_2 implements Callable<List<mo>> {
    private final fp core;
    private final List<mo> transports;

    public n9_2(fp core, List<mo> transports) {
        this.core = core;
        this.transports = transports;
    }

    @Override
    public List<mo> call() {
        core.transports = new ArrayList<>(transports);
        return core.transports;
    }
}
