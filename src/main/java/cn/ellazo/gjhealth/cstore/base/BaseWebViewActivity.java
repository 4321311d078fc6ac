/*
 * Gives the shared web page behaviour the activity_web_view layout and a plain ProgressBarWebView;
 * being routed at GRouter.WEB_PAGE, it is where showWebviewWithUrl and open() with an http(s)
 * address land.
 */
package cn.ellazo.gjhealth.cstore.base;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.GRouter;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.ProgressBarWebView;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The app's web page screen.
 */
@Route(path = GRouter.WEB_PAGE)
public class BaseWebViewActivity<P extends BasePresenter> extends BaseWebPageActivity<P> {
    protected ProgressBarWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    ProgressBarWebView progressWebView() {
        return mWebView;
    }
}
