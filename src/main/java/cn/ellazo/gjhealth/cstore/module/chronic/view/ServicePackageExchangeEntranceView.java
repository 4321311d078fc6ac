/*
 * Builds a horizontal row in code: a square icon followed by a dark text label, both filled in
 * later through setIcon and setText.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import cn.ellazo.gjhealth.cstore.R;

/**
 * An entrance row of the member search home: an icon and its name.
 */
public class ServicePackageExchangeEntranceView extends LinearLayout {
    private final ImageView icon;
    private final TextView text;

    public ServicePackageExchangeEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 24 dp in pixels, e.g. 72 at density 3; it sizes the icon, and half of it spaces the
        // text.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        text = new TextView(context);
        text.setTextColor(getResources().getColor(R.color.color_333333));
        // Left padding of half the icon size, 12 dp, keeps the text off the icon.
        text.setPadding(size / 2, 0, 0, 0);
        addView(text);
    }

    public void setText(String value) {
        text.setText(value);
    }

    public void setIcon(@DrawableRes int resId) {
        icon.setImageResource(resId);
    }
}
