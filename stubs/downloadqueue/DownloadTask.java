/*
 * Stand-in for the download library's download task (the library is not served): on a worker thread
 * it fetches the job's URL over HTTP into a partial file in the job's folder, renames it to the
 * job's file name when complete, and reports connect, progress, completion or error to the job's
 * listeners on the main thread.
 */
package downloadqueue;

import android.os.Handler;
import android.os.Looper;

import downloaddb.DownloadDatabase;
import downloadrequest.DownloadJob;
import downloadstatus.StatusNames;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class DownloadTask implements Runnable {
    private final DownloadJob job;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadTask(DownloadJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        job.status = StatusNames.RUNNING;
        File folder = new File(job.dirPath);
        File partial = new File(folder, job.fileName + ".temp");
        DownloadDatabase database = ComponentSettings.instance.database;
        HttpURLConnection connection = null;
        try {
            folder.mkdirs();
            if (database != null) {
                database.started(partial);
            }
            connection = ComponentSettings.instance.httpClient.connect(job.url);
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + job.url);
            }
            final long total = connection.getContentLengthLong();
            main.post(() -> {
                if (job.connectListener != null) {
                    job.connectListener.onConnect(total);
                }
            });
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    final long sofar = done;
                    main.post(() -> {
                        if (job.progressListener != null) {
                            job.progressListener.onProgress(sofar, total);
                        }
                    });
                }
            }
            File target = new File(folder, job.fileName);
            if (!partial.renameTo(target)) {
                throw new IOException("cannot move the download to " + target);
            }
            finish(StatusNames.COMPLETED, partial, database);
            main.post(() -> {
                if (job.completeListener != null) {
                    job.completeListener.onDownloadComplete();
                }
            });
        } catch (IOException e) {
            partial.delete();
            finish(StatusNames.FAILED, partial, database);
            final String message = e.toString();
            main.post(() -> {
                if (job.errorListener != null) {
                    job.errorListener.onError(message);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(int status, File partial, DownloadDatabase database) {
        job.status = status;
        DownloadQueue.getInstance().currentRequests.remove(job.downloadId);
        if (database != null) {
            database.finished(partial);
        }
    }
}
