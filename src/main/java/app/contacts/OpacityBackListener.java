/*
 * Click handler that routes the opacity screen's toolbar back button through onBackPressed, so any
 * back handling the activity defines also runs for the toolbar button.
 */
package app.contacts;

import android.view.View;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_CropImgOpecityActivity;

/**
 * Toolbar back of the opacity screen: the same as a back press.
 */
public class OpacityBackListener implements View.OnClickListener {

    public final CCCLCT2203_2203_CropImgOpecityActivity activity;

    public OpacityBackListener(CCCLCT2203_2203_CropImgOpecityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
