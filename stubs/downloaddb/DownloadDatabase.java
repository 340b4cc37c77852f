/*
 * Stand-in for the download library's database (the library is not served): records each unfinished
 * download's partial file and start time in a preferences file, so stale ones can be cleaned up.
 */
package downloaddb;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Map;

public class DownloadDatabase {
    private final SharedPreferences store;

    public DownloadDatabase(Context context) {
        store = context.getSharedPreferences("downloads", Context.MODE_PRIVATE);
    }

    public void started(File partial) {
        store.edit().putLong(partial.getAbsolutePath(), System.currentTimeMillis()).apply();
    }

    public void finished(File partial) {
        store.edit().remove(partial.getAbsolutePath()).apply();
    }

    /** Deletes the partial files of downloads started before the given time, and their records. */
    public void removeStartedBefore(long time) {
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            if ((Long) entry.getValue() < time) {
                new File(entry.getKey()).delete();
                store.edit().remove(entry.getKey()).apply();
            }
        }
    }
}
