/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): VpnState.
 */
package cb;

public enum cq {
    IDLE, CONNECTED
}
