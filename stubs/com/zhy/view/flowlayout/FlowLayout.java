/*
 * Stand-in for the hongyang FlowLayout library (com.zhy.view.flowlayout, not served here): lays its
 * children in wrapping rows, as the app's own flow layout does.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends cn.ellazo.gjhealth.cstore.module.chronic.activity.FlowLayout {
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
