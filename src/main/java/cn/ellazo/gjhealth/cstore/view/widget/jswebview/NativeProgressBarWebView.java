/*
 * Swaps the web view of ProgressBarWebView for a NativeBridgeWebView and returns it under that
 * type.
 */
package cn.ellazo.gjhealth.cstore.view.widget.jswebview;

import android.content.Context;
import android.util.AttributeSet;

import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.BridgeWebView;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.NativeBridgeWebView;

/**
 * The progress web view of the native-styled web screens, holding a NativeBridgeWebView.
 */
public class NativeProgressBarWebView extends ProgressBarWebView {
    public NativeProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from the parent's constructor, before this class's own initialisation, so it must not
     * use fields of this class.
     */
    @Override
    protected BridgeWebView createWebView(Context context) {
        return new NativeBridgeWebView(context);
    }

    @Override
    public NativeBridgeWebView getWebView() {
        return (NativeBridgeWebView) super.getWebView();
    }
}
