package app.holder;

import views.ItemHolder;

/**
 * Immutable wrapper around one ItemHolder, set once in the constructor.
 */
public class ModelHolder {

    public final ItemHolder holder;

    public ModelHolder(ItemHolder holder) {
        this.holder = holder;
    }
}
