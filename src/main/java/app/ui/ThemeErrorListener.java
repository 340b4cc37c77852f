/*
 * Volley error callback holding the Livetheme screen, whose progressBar it hides. The toast
 * appends the error's string form, which shows the error class and message. Volley delivers it on
 * the main thread, so touching views here is allowed.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_Livetheme;

/**
 * A failed list load hides the spinner and shows the error's message.
 */
public class ThemeErrorListener implements Response.ErrorListener {

    public final CCCLCT2203_2203_Livetheme activity;

    public ThemeErrorListener(CCCLCT2203_2203_Livetheme activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "Could not load themes: " + volleyError, Toast.LENGTH_SHORT).show();
    }
}
