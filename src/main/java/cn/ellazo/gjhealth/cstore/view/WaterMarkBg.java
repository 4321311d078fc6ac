/*
 * Draws a repeated line of watermark text over the whole of its bounds in one colour given as a
 * hex string, optionally over white and rotated 30 degrees counterclockwise about the center.
 */
package cn.ellazo.gjhealth.cstore.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A background of repeated watermark text, tilted when asked, over a white ground when asked.
 */
public class WaterMarkBg extends Drawable {
    private static final float TEXT_SIZE = 36f;
    private final String text;
    private final boolean tilted;
    private final boolean whiteGround;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaterMarkBg(String text, boolean tilted, String colorHex, boolean whiteGround) {
        this.text = text;
        this.tilted = tilted;
        this.whiteGround = whiteGround;
        paint.setColor(Color.parseColor(colorHex));
        paint.setTextSize(TEXT_SIZE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (whiteGround) {
            canvas.drawColor(Color.WHITE);
        }
        // Saving and restoring keeps the rotation from reaching whatever draws on this canvas
        // next.
        canvas.save();
        if (tilted) {
            canvas.rotate(-30, bounds.exactCenterX(), bounds.exactCenterY());
        }
        // The horizontal step is the text width plus a gap of three text sizes.
        float step = paint.measureText(text) + TEXT_SIZE * 3;
        // Rows and columns run from minus one diagonal to two diagonals so the rotated grid still
        // covers every corner; bounds of 1080x1920 give 2202, so y spans -2202 to 6606 in steps of
        // 180, about 49 rows.
        int diagonal = (int) Math.hypot(bounds.width(), bounds.height());
        for (int y = -diagonal; y < diagonal * 2; y += TEXT_SIZE * 5) {
            for (float x = -diagonal; x < diagonal * 2; x += step) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
