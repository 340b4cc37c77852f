/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): VpnException, the base of every SDK error.
 */
package cb;

public class wp extends Exception {
    public wp(String message) {
        super(message);
    }
}
