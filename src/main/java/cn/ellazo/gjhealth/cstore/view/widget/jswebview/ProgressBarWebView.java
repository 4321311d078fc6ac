/*
 * Stacks a bridge web view and a horizontal progress bar in a frame, with the bar fed by the web
 * view's chrome client.
 */
package cn.ellazo.gjhealth.cstore.view.widget.jswebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.BridgeWebView;

/**
 * A bridge web view with a thin progress bar over its top edge while a page loads.
 */
public class ProgressBarWebView extends FrameLayout {
    private final BridgeWebView webView;
    private final ProgressBar progressBar;

    public ProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createWebView runs inside this constructor, so subclasses can supply their own bridge
        // view, but their override runs before their own fields are set.
        webView = createWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Added after the web view so it draws on top; its height is 3 dp in pixels.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density)));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress arrives as 0 to 100, matching the bar's max; the bar hides at 100 and
                // shows again when a new load reports less.
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    protected BridgeWebView createWebView(Context context) {
        return new BridgeWebView(context);
    }

    public BridgeWebView getWebView() {
        return webView;
    }
}
