/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): the SDK instance made from a ClientInfo and a config.
 */
package cb;

public class bp extends ap {
    public final vc info;
    public final cp config;
    private final Backend backend = new Backend();
    private final sc vpn = new sc(backend);

    public bp(vc info, cp config) {
        this.info = info;
        this.config = config;
    }

    @Override
    public Backend a() {
        return backend;
    }

    @Override
    public pp b() {
        return vpn;
    }
}
