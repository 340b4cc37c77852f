/*
 * Done handler of the crop screen: it stores the cropped bitmap and the step name in
 * BroadcastAction, then sends the matching broadcast.
 */
package app.contacts;

import android.content.Intent;
import android.view.View;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_CropImageActivity;

/**
 * Done on the crop screen: hands the cropped image to the opacity screen through the broadcast
 * that the crop screen's receiver waits for.
 */
public class CropDoneListener implements View.OnClickListener {

    public final CCCLCT2203_2203_CropImageActivity activity;

    public CropDoneListener(CCCLCT2203_2203_CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The bitmap and action are written before sending, so the receiver finds them already set
        // when the broadcast arrives; the intent itself carries no extras.
        BroadcastAction.opacityBitmap = activity.cropView.getCroppedBitmap();
        BroadcastAction.action = "PPPD_CropImgOpacityActivity";
        activity.sendBroadcast(new Intent(activity.getPackageName() + ".PPPD_CropImgOpacityActivity"));
    }
}
