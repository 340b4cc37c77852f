/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): HydraVpnTransportException, a transport error with its code.
 */
package unified.vpn.sdk;

public class HydraVpnTransportException extends cb.wp {
    private final int code;

    public HydraVpnTransportException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
