/*
 * Static fields that carry values between screens outside any intent; each keeps the last value
 * written until it is overwritten.
 */
package app.contacts;

import android.graphics.Bitmap;

/**
 * Hand-offs between the photo dialer's screens: the picked image for the crop screen, the cropped
 * image for the opacity screen, and the name of the step that the last broadcast is meant for.
 */
public class BroadcastAction {

    public static String action = "";
    public static Bitmap cropBitmap;
    public static Bitmap opacityBitmap;
}
