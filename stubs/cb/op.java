/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): User, the answer of a login.
 */
package cb;

public class op {
    public final String authType;

    public op(String authType) {
        this.authType = authType;
    }
}
