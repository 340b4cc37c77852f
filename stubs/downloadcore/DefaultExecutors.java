/*
 * Stand-in for the download library's executors (the library is not served): worker threads for
 * downloads and for housekeeping.
 */
package downloadcore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultExecutors {
    public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
}
