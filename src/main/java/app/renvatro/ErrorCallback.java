package app.renvatro;

import downloadlisteners.OnErrorListener;

/**
 * Error listener for a download job; keeps only the row holder.
 */
public class ErrorCallback implements OnErrorListener {
    public final VideoAdapter.ViewHolder holder;

    public ErrorCallback(VideoAdapter adapter, VideoAdapter.ViewHolder holder) {
        this.holder = holder;
    }

}
