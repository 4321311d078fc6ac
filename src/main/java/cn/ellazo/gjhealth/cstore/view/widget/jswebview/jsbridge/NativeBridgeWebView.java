package cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge;

import android.content.Context;

/**
 * The bridge web view of the native-styled web screens.
 */
public class NativeBridgeWebView extends BridgeWebView {
    public NativeBridgeWebView(Context context) {
        super(context);
    }
}
