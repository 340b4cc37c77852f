package app.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Immutable wrapper around one ViewHolder, set once in the constructor.
 */
public class ModelHolder {

    public final RecyclerView.ViewHolder holder;

    public ModelHolder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
}
