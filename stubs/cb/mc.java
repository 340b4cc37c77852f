/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): Callback<T>: b = success, a = failure.
 */
package cb;

public interface mc<T> {
    void b(T result);

    void a(wp error);
}
