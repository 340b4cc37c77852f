package app.renvatro;

import android.view.View;
import android.widget.Toast;

import downloadlisteners.OnErrorListener;

/**
 * Error listener for a download job; keeps only the row holder. The error is shown and the row
 * gets its download button back.
 */
public class ErrorCallback implements OnErrorListener {
    public final VideoAdapter.ViewHolder holder;

    public ErrorCallback(VideoAdapter adapter, VideoAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(String message) {
        Toast.makeText(holder.itemView.getContext(), message, Toast.LENGTH_SHORT).show();
        holder.progressLayout.setVisibility(View.GONE);
        holder.downloadLayout.setVisibility(View.VISIBLE);
    }
}
