/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): the continuation that reports a finished task to a CompletableCallback.
 */
package cb;

public class ka_2 implements c3.k_2.Continuation {
    private final fd callback;

    public ka_2(fd callback) {
        this.callback = callback;
    }

    @Override
    public Object then(c3.k_2 task) {
        if (task.error != null) {
            callback.a(new wp(task.error.getMessage()));
        } else {
            callback.b();
        }
        return null;
    }
}
