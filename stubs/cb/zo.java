/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): UnifiedSdk: c() = the instance, d = the VPN state; b() is its set-up check, which has nothing to check here.
 */
package cb;

public class zo {
    public static void b() {
    }

    public static ap c() {
        ap sdk = ap.a.get("[vpnAccess]");
        if (sdk == null) {
            throw new IllegalStateException("VPN SDK not initialised");
        }
        return sdk;
    }

    public static void d(mc<cq> callback) {
        callback.b(((sc) c().b()).state);
    }
}
