package app.renvatro;

import android.widget.Toast;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_defuulttheme.CCCLCT2203_2203_DefaultCallerActivity;

import network.RequestError;
import network.ResponseCallbacks;

/**
 * Shows a failed theme request's message as a short toast, using the application context.
 */
public class ToastErrorCallback implements ResponseCallbacks.ErrorListener {
    public final CCCLCT2203_2203_DefaultCallerActivity activity;

    public ToastErrorCallback(CCCLCT2203_2203_DefaultCallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(RequestError error) {

        Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
