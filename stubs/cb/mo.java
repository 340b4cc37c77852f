/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): TransportConfig: a transport name with its factory and credentials classes.
 */
package cb;

public class mo {
    public final String name;
    public final f3.c_2 factory;
    public final f3.c_2 credentials;

    public mo(String name, f3.c_2 factory, f3.c_2 credentials) {
        this.name = name;
        this.factory = factory;
        this.credentials = credentials;
    }
}
