/*
 * Stand-in for the download library's cleanup task (the library is not served): removes partial
 * files of downloads left unfinished for more than the given number of days.
 */
package downloadtasks;

import downloaddb.DownloadDatabase;
import downloadqueue.ComponentSettings;

public class CleanupTask implements Runnable {
    private final int days;

    public CleanupTask(int days) {
        this.days = days;
    }

    @Override
    public void run() {
        DownloadDatabase database = ComponentSettings.instance.database;
        if (database != null) {
            database.removeStartedBefore(System.currentTimeMillis() - days * 24L * 60 * 60 * 1000);
        }
    }
}
