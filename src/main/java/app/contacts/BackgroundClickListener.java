/*
 * Per-row click handler of BackgroundAdapter: the position is fixed when the listener is created,
 * saved and committed synchronously, then the whole list is redrawn.
 */
package app.contacts;

import android.view.View;

/**
 * Picks the style at the bound position: stores it under "bg_pos" and moves the check mark.
 */
public class BackgroundClickListener implements View.OnClickListener {

    public final BackgroundAdapter adapter;
    public final int position;

    public BackgroundClickListener(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is stored as text, for example 3 becomes "3", so readers must parse it
        // back.
        adapter.prefs.editor.putString("bg_pos", String.valueOf(position));
        adapter.prefs.editor.commit();
        adapter.notifyDataSetChanged();
    }
}
