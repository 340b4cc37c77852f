/*
 * Stand-in for the download library's status names (the library is not served): the name of a
 * DownloadJob.status value for logs.
 */
package downloadstatus;

public class StatusNames {
    public static final int QUEUED = 1, RUNNING = 2, COMPLETED = 3, FAILED = 4, UNKNOWN = 7;
    private static final String[] NAMES = {"NONE", "QUEUED", "RUNNING", "COMPLETED", "FAILED"};

    public static String nameOf(int status) {
        return status >= 0 && status < NAMES.length ? NAMES[status] : "UNKNOWN";
    }
}
