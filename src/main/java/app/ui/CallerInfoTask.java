/*
 * AsyncTask subclass that holds a reference to the ringing screen and returns null from
 * doInBackground without touching it.
 */
package app.ui;

import android.os.AsyncTask;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_COLORCS_IncomingCall_Activity;

/**
 * Background task that the ringing screen starts when it opens. The screen reads no result from
 * it (the caller's details are looked up in onCreate), so it does no work.
 */
public class CallerInfoTask extends AsyncTask<Void, Void, Void> {

    public CCCLCT2203_2203_COLORCS_IncomingCall_Activity activity;

    public CallerInfoTask(CCCLCT2203_2203_COLORCS_IncomingCall_Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Null is the only possible result for the Void result type.
        return null;
    }
}
