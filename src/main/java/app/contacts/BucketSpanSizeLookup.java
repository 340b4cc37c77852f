/*
 * Grid span rule for the bucket screen. It reads the activity's images list on every call, so the
 * grid and the data stay in step.
 */
package app.contacts;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_BucketImagesActivity;

/**
 * Spans of the bucket image grid: a null entry (an ad row) takes the whole row, an image one cell.
 */
public class BucketSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final CCCLCT2203_2203_BucketImagesActivity activity;
    public final GridLayoutManager layoutManager;

    public BucketSpanSizeLookup(CCCLCT2203_2203_BucketImagesActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: with 3 spans, a null at position 4 returns 3 and fills its row, while an image
        // returns 1, a third of a row.
        return activity.images.get(position) == null ? layoutManager.getSpanCount() : 1;
    }
}
