package app.ui;

import android.view.View;

/**
 * On click, passes the bucket id at the bind-time position to the adapter's selection callback.
 */
public class BucketClickListener implements View.OnClickListener {

    public final BucketAdapter adapter;
    public final int position;

    public BucketClickListener(BucketAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectionCallback.accept(adapter.bucketIds.get(position));
    }
}
