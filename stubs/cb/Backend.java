/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): the backend of an SDK instance: c = login, b = is logged in. The login is kept, no server is asked.
 */
package cb;

public class Backend {
    public boolean loggedIn;

    public void c(yb method, mc<op> callback) {
        loggedIn = true;
        callback.b(new op(method.type));
    }

    public void b(mc<Boolean> callback) {
        callback.b(loggedIn);
    }
}
