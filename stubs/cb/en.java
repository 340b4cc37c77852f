/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): SessionConfig and its builder (d = reason, o = transport fallbacks, i = transport, e = location, b = traffic rules; a() builds).
 */
package cb;

import java.util.ArrayList;
import java.util.List;

public class en {
    public final String reason;
    public final String transport;
    public final List<String> fallbacks;
    public final String location;
    public final List<ko.c_2> rules;

    public en(b_2 builder) {
        reason = builder.d;
        transport = builder.i;
        fallbacks = new ArrayList<>(builder.o);
        location = builder.e;
        rules = new ArrayList<>(builder.b);
    }

    public static class b_2 {
        public String d;
        public final List<String> o = new ArrayList<>();
        public String i;
        public String e;
        public final List<ko.c_2> b = new ArrayList<>();

        public en a() {
            return new en(this);
        }
    }
}
