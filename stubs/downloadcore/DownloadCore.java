/*
 * Stand-in for the download library's core singleton (the library is not served): holds the
 * executors.
 */
package downloadcore;

public class DownloadCore {
    private static final DownloadCore INSTANCE = new DownloadCore();
    public final Object executorSupplier = new DefaultExecutors();

    public static DownloadCore getInstance() {
        return INSTANCE;
    }
}
