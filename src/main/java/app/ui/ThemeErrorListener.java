package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_Livetheme;

/**
 * Load failures are ignored. The constructor argument is not kept and the callback does nothing.
 */
public class ThemeErrorListener implements Response.ErrorListener {

    public ThemeErrorListener(CCCLCT2203_2203_Livetheme livetheme) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
