/*
 * Shows the theme activity's progress dialog, which ProgressUpdateRunnable later dismisses at 100;
 * since it touches a dialog, it has to run on the main thread.
 */
package app.ui;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_SetThemeActivity;

public class ShowDialogRunnable implements Runnable{

    public final CCCLCT2203_2203_SetThemeActivity activity;

    public ShowDialogRunnable(CCCLCT2203_2203_SetThemeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.progressDialog.show();
    }
}
