/*
 * Stand-in for the download library's queue (the library is not served): the jobs not yet finished,
 * by id, and the sequence counter.
 */
package downloadqueue;

import downloadrequest.DownloadJob;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadQueue {
    private static final DownloadQueue INSTANCE = new DownloadQueue();
    public final Map<Integer, DownloadJob> currentRequests = new ConcurrentHashMap<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    public static DownloadQueue getInstance() {
        return INSTANCE;
    }
}
