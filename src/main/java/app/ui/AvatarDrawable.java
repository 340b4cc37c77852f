/*
 * Drawable that paints an oval in the fill colour across its bounds and centres bold white text
 * with a black shadow inside it, with the text size following the bounds. A small factory
 * interface creates instances for code that takes an AvatarFactory.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A letter avatar: the caller's initials centred over a round fill of the given colour (0 leaves
 * the image under it showing).
 */
public class AvatarDrawable extends Drawable {

    public String text;
    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface AvatarFactory {
        AvatarDrawable create(String text, int color);
    }

    public static class AvatarFactoryImpl implements AvatarFactory {
        @Override
        public AvatarDrawable create(String text, int color) {
            return new AvatarDrawable(text, color);
        }
    }

    public static AvatarFactory factory() {
        return new AvatarFactoryImpl();
    }

    public AvatarDrawable(String text, int color) {
        this.text = text;
        fillPaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        // keeps the letters readable over a light image
        textPaint.setShadowLayer(4, 0, 0, Color.BLACK);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        canvas.drawOval(r.left, r.top, r.right, r.bottom, fillPaint);
        // The text size is the shorter side divided by 2.5; for example, 100×80 bounds give 32 px.
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2.5f);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyphs sit vertically centred in the bounds.
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the text takes the alpha; the fill keeps its own.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the oval leaves the corners of the bounds uncovered and
        // the fill colour may be transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
