/*
 * Reads url and title from the extras in onInitialization, sets the title and installs a
 * BridgeWebViewClient on the subclass's web view in initView, and loads the url in initData, in
 * the order BaseActivity calls them. The client keeps isError and the error layout in step with
 * loads: a page start hides the error, a main-frame error shows it, and a finish without error
 * takes the page's title only when no title extra was given. Back, whether the key or the
 * title-bar arrow, walks the web history before closing the screen.
 */
package cn.ellazo.gjhealth.cstore.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.ProgressBarWebView;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.BridgeWebView;

/**
 * What the two web page screens share: the page from the "url" extra (title from the "title" extra,
 * else the page's), the title bar, the error layout when the page fails to load, and back handling.
 */
public abstract class BaseWebPageActivity<P extends BasePresenter> extends BaseActivity<P> {
    TextView indexAppName;
    ImageView imgClose;
    LinearLayout errorLayout;
    TextView errorStr;
    TextView errorUrl;
    TextView tvTitleRight;
    ImageView ivDownarrow;
    protected View titlebar;
    RelativeLayout rlWeb;

    /** Whether the page last loaded with an error. */
    protected boolean isError;
    protected String url;
    private String title;

    /**
     * Must be non-null from initView on, since initView and initData call into it directly.
     */
    abstract ProgressBarWebView progressWebView();

    @Override
    protected void onInitialization(Bundle bundle) {
        url = bundle.getString("url");
        title = bundle.getString("title");
    }

    @Override
    protected void initView(Bundle bundle) {
        indexAppName.setText(title);
        progressWebView().getWebView().setWebViewClient(new BridgeWebView.BridgeWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reset on each start, so an error from an earlier load neither hides a later good
                // page nor blocks its title.
                isError = false;
                errorLayout.setVisibility(View.GONE);
                progressWebView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A title extra wins. With none, a page titled "Home" that loads cleanly sets
                // "Home", while one that hit a main-frame error keeps the current text.
                if (TextUtils.isEmpty(title) && !isError && !TextUtils.isEmpty(view.getTitle())) {
                    indexAppName.setText(view.getTitle());
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of sub-resources such as images or scripts are ignored; only the page
                // itself switches to the error layout.
                if (request.isForMainFrame()) {
                    showError(String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // Nothing loads when the url extra is absent or empty; the screen stays blank under its
        // title.
        if (!TextUtils.isEmpty(url)) {
            progressWebView().getWebView().loadUrl(url);
        }
    }

    private void showError(String description, String failingUrl) {
        isError = true;
        progressWebView().setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorStr.setText(description);
        errorUrl.setText(failingUrl);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_close) {
            finish();
        } else if (id == R.id.tv_title_right) {
            // Sends "titleRightClick" to the page with an empty payload and no reply callback.
            progressWebView().getWebView().callHandler("titleRightClick", "", null);
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            goBack();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /** Lets the page handle back itself. */
    void callJSBack() {
        progressWebView().getWebView().callHandler("goBack", "", null);
    }

    /** Goes back in the page's history, or closes the screen at its start. */
    void goBack() {
        WebView webView = progressWebView().getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public String getWebViewUrl() {
        // Falls back to the launch url when the web view is absent or has no url yet.
        String current = progressWebView() == null ? null : progressWebView().getWebView().getUrl();
        return current != null ? current : url;
    }

    /**
     * Defaults to the simple class name, for example "BaseWebViewActivity".
     */
    protected String initPageName() {
        return getClass().getSimpleName();
    }
}
