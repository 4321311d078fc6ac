package cn.ellazo.gjhealth.cstore.base;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.NativeProgressBarWebView;

/**
 * The web page screen of the native-styled pages, on a NativeProgressBarWebView.
 */
public class BaseNativeWebActivity<P extends BasePresenter> extends BaseWebPageActivity<P> {
    protected NativeProgressBarWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_native_web_view;
    }

    @Override
    NativeProgressBarWebView progressWebView() {
        return mWebView;
    }
}
