/*
 * Sets the theme activity's progress indicator to progress out of 100 and dismisses its dialog on
 * completion; both touch views, so it must run on the main thread.
 */
package app.ui;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_SetThemeActivity;

public class ProgressUpdateRunnable implements Runnable {

    public final CCCLCT2203_2203_SetThemeActivity activity;
    public final int progress;

    public ProgressUpdateRunnable(CCCLCT2203_2203_SetThemeActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        activity.progressIndicator.setProgress(progress, 100.0);
        // Only exactly 100 dismisses; a value such as 101 leaves the dialog showing.
        if (progress == 100) {
            activity.progressDialog.dismiss();
        }
    }
}
