/*
 * Stand-in for the SimpleTagImageView library (not served here): an ImageView with a tag text drawn on a
 * band along its bottom edge.
 */
package net.wujingchao.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Draws only when the tag text is non-empty: a band of one fixed color, 1.6 times the text height,
 * across the bottom, with the text centered on it; it reads no tag attributes from the layout.
 */
public class SimpleTagImageView extends AppCompatImageView {
    private final Paint band = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tagText;

    public SimpleTagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        band.setColor(0xFFE60036);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tagText == null || tagText.isEmpty()) {
            return;
        }
        float height = text.getTextSize() * 1.6f;
        canvas.drawRect(0, getHeight() - height, getWidth(), getHeight(), band);
        canvas.drawText(tagText, getWidth() / 2f, getHeight() - height * 0.3f, text);
    }
}
