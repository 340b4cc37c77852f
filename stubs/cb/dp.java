/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): UnifiedSdkConfig.Builder (no options are set by the app).
 */
package cb;

public class dp {
}
