/*
 * Adds spacing pixels left, right and below every item, and above only the item at adapter
 * position 0, so stacked items sit one gap apart, not two.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // A null holder, or one with no adapter position, counts as -1 and gets no top gap.
        if ((holder != null ? holder.getAdapterPosition() : -1) == 0) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }

    }
}
