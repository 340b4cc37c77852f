package base;

/**
 * Base of com.personal.adsdk.Globals; the helpers all live in Globals itself.
 */
public class GlobalsBase {
}
