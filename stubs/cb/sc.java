/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): the Vpn of an SDK instance: a = start a session, b = stop. It keeps the state and session; nothing is tunnelled.
 */
package cb;

public class sc implements pp {
    private final Backend backend;
    public cq state = cq.IDLE;
    public en session;

    public sc(Backend backend) {
        this.backend = backend;
    }

    public void a(en config, fd callback) {
        if (!backend.loggedIn) {
            callback.a(new wp("Not logged in"));
            return;
        }
        session = config;
        state = cq.CONNECTED;
        callback.b();
    }

    public void b(String reason, fd callback) {
        session = null;
        state = cq.IDLE;
        callback.b();
    }
}
