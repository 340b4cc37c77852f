/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): NetworkRelatedException, an SDK error.
 */
package unified.vpn.sdk;

public class NetworkRelatedException extends cb.wp {
    public NetworkRelatedException(String message) {
        super(message);
    }
}
