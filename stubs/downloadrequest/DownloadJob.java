/*
 * Stand-in for the download library's request (the library is not served): one download with its
 * listeners, id, status and running task.
 */
package downloadrequest;

import downloadlisteners.OnCompleteListener;
import downloadlisteners.OnConnectListener;
import downloadlisteners.OnErrorListener;
import downloadlisteners.OnProgressListener;

import java.util.concurrent.Future;

public class DownloadJob {
    public final String url, dirPath, fileName;
    public OnCompleteListener completeListener;
    public OnConnectListener connectListener;
    public OnErrorListener errorListener;
    public OnProgressListener progressListener;
    public int downloadId, sequenceNumber;
    public volatile int status;
    public Future<?> future;

    public DownloadJob(DownloadJobBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }
}
