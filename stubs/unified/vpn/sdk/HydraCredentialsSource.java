/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): the HydraCredentialsSource class that a transport config names.
 */
package unified.vpn.sdk;

public class HydraCredentialsSource {
}
