/*
 * Click handler that forwards the toolbar back button to the activity's onBackPressed, so the
 * button and the system back key always follow the same path.
 */
package app.contacts;

import android.view.View;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_BucketImagesActivity;

/**
 * Toolbar back of the bucket image grid: the same as a back press.
 */
public class BackClickListener implements View.OnClickListener {

    public final CCCLCT2203_2203_BucketImagesActivity activity;

    public BackClickListener(CCCLCT2203_2203_BucketImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
