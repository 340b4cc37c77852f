/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): TrafficRule; c_2 is one rule (action, options, domains).
 */
package cb;

import java.util.List;
import java.util.Map;

public class ko {
    public static class c_2 {
        public final String action;
        public final Map<String, Object> options;
        public final List<String> domains;

        public c_2(String action, Map<String, Object> options, List<String> domains) {
            this.action = action;
            this.options = options;
            this.domains = domains;
        }
    }
}
