/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): CompletableCallback: b = complete, a = error; a is also the callback that ignores both.
 */
package cb;

public interface fd {
    fd a = new fd() {
        @Override
        public void a(wp error) {
        }

        @Override
        public void b() {
        }
    };

    void a(wp error);

    void b();
}
