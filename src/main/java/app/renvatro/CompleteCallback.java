package app.renvatro;

import downloadlisteners.OnCompleteListener;

/**
 * Complete listener for a download job; the rows are bound again, so the finished one is ready to
 * play.
 */
public class CompleteCallback implements OnCompleteListener {
    public final VideoAdapter adapter;

    public CompleteCallback(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDownloadComplete() {
        adapter.notifyDataSetChanged();
    }
}
