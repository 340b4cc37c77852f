/*
 * Shows a failed request's error message as a short toast, using the held activity's application
 * context.
 */
package app.renvatro;

import android.widget.Toast;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_defuulttheme.CCCLCT2203_2203_DefaultCallerActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ToastErrorCallback implements Response.ErrorListener {
    /**
     * Kept only to reach the application context for the toast.
     */
    public final CCCLCT2203_2203_DefaultCallerActivity activity;

    public ToastErrorCallback(CCCLCT2203_2203_DefaultCallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
