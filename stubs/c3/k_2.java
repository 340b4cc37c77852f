/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): Task (the SDK's task library): a = run a Callable on an executor, e = continue with another step.
 */
package c3;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class k_2 {
    public Object result;
    public Exception error;

    public interface Continuation {
        Object then(k_2 task) throws Exception;
    }

    public static k_2 a(Callable<?> callable, Executor executor) {
        k_2 task = new k_2();
        executor.execute(() -> {
            try {
                task.result = callable.call();
            } catch (Exception e) {
                task.error = e;
            }
        });
        return task;
    }

    public k_2 e(Continuation continuation, Executor executor, Object cancellationToken) {
        return a(() -> continuation.then(this), executor);
    }
}
