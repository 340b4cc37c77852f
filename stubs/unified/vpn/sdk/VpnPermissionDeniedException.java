/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): VpnPermissionDeniedException, an SDK error.
 */
package unified.vpn.sdk;

public class VpnPermissionDeniedException extends cb.wp {
    public VpnPermissionDeniedException(String message) {
        super(message);
    }
}
