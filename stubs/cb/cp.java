/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): UnifiedSdkConfig, built from a dp.
 */
package cb;

public class cp {
    public final dp builder;

    public cp(dp builder) {
        this.builder = builder;
    }
}
