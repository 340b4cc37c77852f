/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): VpnPermissionRevokedException, an SDK error.
 */
package unified.vpn.sdk;

public class VpnPermissionRevokedException extends cb.wp {
    public VpnPermissionRevokedException(String message) {
        super(message);
    }
}
