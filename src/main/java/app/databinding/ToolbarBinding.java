/*
 * Holder of the toolbar's views; bind looks each one up by id under the given root view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

/**
 * Holder of the views of the included toolbar layout (ccclct2203_2203_toolbar).
 */
public class ToolbarBinding {

    public final View root;
    public final View backButton;
    public final TextView title;
    public final TextView subtitle;

    public ToolbarBinding(View root, View backButton, TextView title, TextView subtitle) {
        this.root = root;
        this.backButton = backButton;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static ToolbarBinding bind(View view) {
        // findViewById returns null for a missing id, so a layout lacking one of these ids leaves
        // that field null rather than failing here; the two text views are cast without a check.
        return new ToolbarBinding(view, view.findViewById(R.id.ccclct2203_back_btn),
                (TextView) view.findViewById(R.id.ccclct2203_toolbar_title), (TextView) view.findViewById(R.id.ccclct2203_toolbar_title1));
    }
}
