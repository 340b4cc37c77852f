/*
 * Maps a download job's byte counts to a percentage on its row's circular progress indicator.
 */
package app.renvatro;

import downloadlisteners.OnProgressListener;

public class ProgressCallback implements OnProgressListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.ViewHolder holder;

    public ProgressCallback(VideoAdapter adapter, VideoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onProgress(long downloadedBytes, long totalBytes) {
        // Skips unknown or zero totals, which avoids dividing by zero; 250 of 1000 bytes sets 25.0
        // out of 100.
        if (totalBytes > 0) {
            holder.progress.setProgress(100.0 * downloadedBytes / totalBytes, 100.0);
        }
    }
}
