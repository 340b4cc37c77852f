/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): the class spec that names a transport's factory or credentials class (b).
 */
package f3;

public class c_2 {
    public final String className;

    public c_2(String className) {
        this.className = className;
    }

    public static c_2 b(Class<?> type) {
        return new c_2(type.getName());
    }
}
