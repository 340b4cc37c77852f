/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): the task that registers a ClientInfo with the core under its key.
 */
package cb;

import java.util.concurrent.Callable;

public class s9_2 implements Callable<vc> {
    private final fp core;
    private final String key;
    private final vc info;
    private final cp config;

    public s9_2(fp core, String key, vc info, cp config) {
        this.core = core;
        this.key = key;
        this.info = info;
        this.config = config;
    }

    @Override
    public vc call() {
        core.clients.put(key, info);
        return info;
    }
}
