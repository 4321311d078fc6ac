/*
 * Adds a clear button to an edit text: a watcher shows the end drawable whenever text is present,
 * and touch handling empties the field when a tap lifts over it.
 */
package cn.ellazo.gjhealth.cstore.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear button at its end while it holds text; tapping the button empties it.
 */
public class EditTextDel extends AppCompatEditText {
    private final Drawable clear;

    public EditTextDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to a square as
        // wide as the text size.
        clear.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear(s.length() > 0);
            }
        });
        // The button starts hidden and appears only once a text change is seen.
        showClear(false);
    }

    private void showClear(boolean visible) {
        setCompoundDrawables(null, null, visible ? clear : null, null);
    }

    /** Whether a touch at x falls on the clear button. */
    boolean isOnClear(float x) {
        // Index 2 is the right drawable; the hit zone runs from its left edge to the view's end,
        // for example x of 538 or more for a 600 px view with 20 px right padding and a 42 px
        // button.
        return getCompoundDrawables()[2] != null && x >= getWidth() - getPaddingRight() - clear.getBounds().width();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isOnClear(event.getX())) {
            setText("");
            // Consuming the up keeps the default handling, such as moving the cursor, from
            // running.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
