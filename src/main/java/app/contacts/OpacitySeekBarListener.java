/*
 * Seek bar handler of the opacity screen. Only onProgressChanged acts, and each change is applied
 * to BroadcastAction.opacityBitmap rather than to the previous result.
 */
package app.contacts;

import android.widget.SeekBar;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_CropImgOpecityActivity;

/**
 * Opacity bar (0..255 alpha): fades a copy of the cropped image, shows it and the value in percent.
 */
public class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final CCCLCT2203_2203_CropImgOpecityActivity activity;

    public OpacitySeekBarListener(CCCLCT2203_2203_CropImgOpecityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The faded copy is kept in activity.bitmap and also shown in cropView.
        activity.bitmap = activity.applyOpacity(BroadcastAction.opacityBitmap, progress);
        activity.cropView.setBitmap(activity.bitmap);
        // Integer percent: for example, progress 128 of max 255 gives 12800 / 255 = 50%.
        activity.progressText.setText(progress * 100 / seekBar.getMax() + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
