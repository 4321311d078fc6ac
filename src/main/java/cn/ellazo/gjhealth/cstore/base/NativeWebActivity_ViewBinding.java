/*
 * Extends the base binding for NativeWebActivity with one more debounced click listener on
 * img_back, which calls onViewClicked. Because the base constructor runs first, this listener
 * replaces the one the base already put on the same view, since a view holds a single click
 * listener. unbind clears this class's target and listener first, then delegates to the base,
 * which runs its own check.
 */
package cn.ellazo.gjhealth.cstore.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;

public class NativeWebActivity_ViewBinding extends BaseNativeWebActivity_ViewBinding {
    /**
     * A separate field from the private target in the base class; clearing it here is what makes a
     * second unbind throw at this level.
     */
    private NativeWebActivity target;

    private View viewImgBack;

    @UiThread
    public NativeWebActivity_ViewBinding(NativeWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NativeWebActivity_ViewBinding(final NativeWebActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaches the listener set here before the base removes its own references.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;

        super.unbind();
    }
}
