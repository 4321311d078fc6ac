package cn.ellazo.gjhealth.cstore.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's icon font (assets/iconfont.ttf); its text is the icon's glyph.
 */
public class IconFontView extends AppCompatTextView {
    private static Typeface iconFont;

    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (iconFont == null) {
            iconFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        }
        setTypeface(iconFont);
    }
}
