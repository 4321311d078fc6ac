/*
 * A single shared instance keeps the member id and the one button shown at a time. observer hooks
 * an activity's lifecycle so that each resume rebuilds the button from the current member id and
 * each pause removes it; setMemberId therefore takes effect on the next resume of an observed
 * screen.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.ApiManager;
import cn.ellazo.gjhealth.cstore.app.GRouter;

/**
 * The floating visit button: while an observed screen is resumed and a member is set, a button in its
 * corner opens the member's visit tasks.
 */
public class VisitFloatView {
    private static final VisitFloatView INSTANCE = new VisitFloatView();
    /**
     * Shared by every observed activity; a null or empty value means no button is shown.
     */
    private String memberId;
    private TextView button;

    public static VisitFloatView getInstance() {
        return INSTANCE;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /** Follows the activity (a LifecycleOwner): shown while it is resumed, gone once it pauses. */
    public void observer(Activity activity) {
        ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                show(activity);
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                hide();
            }
        });
    }

    private void show(Activity activity) {
        // Removes any button still attached first, so only one exists at a time.
        hide();
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        button = new TextView(activity);
        button.setText("回访");
        button.setGravity(Gravity.CENTER);
        button.setTextColor(activity.getResources().getColor(R.color.white));
        button.setBackgroundResource(R.drawable.shape_bg_visit_float);
        // Copied so the click opens the member that was set when this button was built.
        String member = memberId;
        button.setOnClickListener(v -> GRouter.getInstance().showWebviewWithUrl(
                ApiManager.getInstance().getWebURL() + "/app/visit/taskList?memberId=" + member));
        // 56 dp in pixels, e.g. 112 at density 2, giving an end margin of 37 and a bottom margin
        // of 224.
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
        lp.setMargins(0, 0, size / 3, size * 2);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(button, lp);
    }

    private void hide() {
        // The button may already be detached; only an attached one is removed.
        if (button != null && button.getParent() != null) {
            ((FrameLayout) button.getParent()).removeView(button);
        }
        button = null;
    }
}
