/*
 * Done handler that creates a new SetThemeTask, an inner instance of the activity, on every tap
 * and calls execute on it; the listener keeps no state of its own.
 */
package app.contacts;

import android.view.View;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_CropImgOpecityActivity;

/**
 * Done on the opacity screen: saves the faded image as the dialer background.
 */
public class OpacityDoneListener implements View.OnClickListener {

    public final CCCLCT2203_2203_CropImgOpecityActivity activity;

    public OpacityDoneListener(CCCLCT2203_2203_CropImgOpecityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new SetThemeTask().execute();
    }
}
