// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: a feature flag with its default value); not served here.
package o6;

public class yu<T> {
    public final T a;

    public yu(T defaultValue) {
        this.a = defaultValue;
    }
}
