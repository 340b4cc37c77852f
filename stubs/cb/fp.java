/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): the SDK core: its executor b (runs in place), the client infos and transports set on it, and its logging level (c).
 */
package cb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class fp {
    public final Executor b = Runnable::run;
    public final Map<String, vc> clients = new HashMap<>();
    public List<mo> transports = new ArrayList<>();
    public int loggingLevel;

    public void c(int level) {
        loggingLevel = level;
    }
}
