/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): ClientInfo and its builder (b = the base URLs, a = the carrier id; a() builds).
 */
package cb;

import java.util.ArrayList;
import java.util.List;

public class vc {
    public final List<String> urls;
    public final String carrierId;

    public vc(b_2 builder) {
        urls = new ArrayList<>(builder.b);
        carrierId = builder.a;
    }

    public static b_2 d() {
        return new b_2();
    }

    public static class b_2 {
        public final List<String> b = new ArrayList<>();
        public String a;

        public vc a() {
            return new vc(this);
        }
    }
}
