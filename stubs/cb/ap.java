/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): an SDK instance (UnifiedSdk), cached by key in a; a() is its backend (login), b() its Vpn. It keeps login and connection state and tunnels nothing.
 */
package cb;

import java.util.HashMap;
import java.util.Map;

public abstract class ap {
    public static final Map<String, ap> a = new HashMap<>();

    public abstract Backend a();

    public abstract pp b();
}
