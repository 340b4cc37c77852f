/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): Vpn, the connection half of an SDK instance (its only implementation is sc).
 */
package cb;

public interface pp {
}
