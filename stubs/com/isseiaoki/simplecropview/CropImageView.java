// Stand-in for simplecropview's CropImageView (com.isseiaoki:simplecropview), which no registry
// here serves. It shows the image with its crop frame, the largest centred frame of the chosen
// ratio, crops to that frame and rotates the image by quarter turns. Called members only; the
// frame is not dragged by touch.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {

    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private CropMode cropMode = CropMode.FREE;
    private int ratioX = 1;
    private int ratioY = 1;
    private Bitmap bitmap;
    private final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public void setCustomRatio(int x, int y) {
        cropMode = CropMode.CUSTOM;
        ratioX = x;
        ratioY = y;
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect frame = frame(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    /** The largest frame of the mode's ratio, centred in a w x h image; FREE and FIT_IMAGE take it all. */
    private Rect frame(int w, int h) {
        int[] ratio;
        switch (cropMode) {
            case SQUARE: ratio = new int[]{1, 1}; break;
            case RATIO_3_4: ratio = new int[]{3, 4}; break;
            case RATIO_4_3: ratio = new int[]{4, 3}; break;
            case RATIO_9_16: ratio = new int[]{9, 16}; break;
            case RATIO_16_9: ratio = new int[]{16, 9}; break;
            case CUSTOM: ratio = new int[]{ratioX, ratioY}; break;
            default: return new Rect(0, 0, w, h);
        }
        int fw = w;
        int fh = w * ratio[1] / ratio[0];
        if (fh > h) {
            fh = h;
            fw = h * ratio[0] / ratio[1];
        }
        return new Rect((w - fw) / 2, (h - fh) / 2, (w - fw) / 2 + fw, (h - fh) / 2 + fh);
    }

    /**
     * Only a white outline of the frame is drawn here; the library also dims the area outside the
     * frame and draws handles and guide lines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF shown = new RectF(frame(bitmap.getWidth(), bitmap.getHeight()));
            getImageMatrix().mapRect(shown);
            shown.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(shown, framePaint);
        }
    }
}
