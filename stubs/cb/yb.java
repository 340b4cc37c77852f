/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): AuthMethod, the way the user logs in ("anonymous").
 */
package cb;

public class yb {
    public final String type;

    public yb(String type) {
        this.type = type;
    }
}
