/*
 * An AppCompatImageView that shows a given bitmap and carries a mode number for its caller;
 * nothing in this class reads mode, so the drawing is the same whatever mode is set to.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_Cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the opacity screen: shows the cropped image as it is faded. The mode tells how it
 * is shown; 3 is the opacity screen's plain preview.
 */
public class CCCLCT2203_2203_CropImageView extends AppCompatImageView {

    public int mode;

    /**
     * The two-argument constructor lets the view be inflated from a layout.
     */
    public CCCLCT2203_2203_CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
