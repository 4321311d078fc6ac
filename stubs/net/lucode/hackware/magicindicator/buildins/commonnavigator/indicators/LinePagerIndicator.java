/*
 * Stand-in for MagicIndicator's LinePagerIndicator (not served here): a line at the bottom, centred
 * under the selected title; MODE_EXACTLY draws it at the set width, MODE_MATCH_EDGE as wide as the title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float left;
    private float right;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Only the first colour is kept; the library fades between the given colours as pages scroll.
     */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public void onPageSelected(int position, List<int[]> titleBounds) {
        int[] title = titleBounds.get(position);
        float center = (title[0] + title[1]) / 2f;
        float half = mode == MODE_EXACTLY ? lineWidth / 2 : (title[1] - title[0]) / 2f;
        left = center - half;
        right = center + half;
        invalidate();
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Square corners at the very bottom: no round radius or y offset as the library has.
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
