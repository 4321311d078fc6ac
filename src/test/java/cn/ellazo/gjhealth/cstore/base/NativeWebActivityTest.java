/*
 * Robolectric tests for NativeWebActivity, opened with a url and title extra. open builds the
 * activity through setup and keeps its WebView. failLoading feeds the WebView's own client a
 * main-frame host-lookup error for that same url. One test checks that on a loaded page both the
 * title-bar back image and the back key pass back to the page as a goBack script call while the
 * activity stays open. The other checks that after the error the error layout shows the url and
 * description, and back finishes the activity without running any script.
 */
package cn.ellazo.gjhealth.cstore.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NativeWebActivityTest {
    private NativeWebActivity activity;
    private WebView webView;

    @Before
    public void open() {
        // setup() drives create, start and resume, so the WebView already has its client and first
        // url when the tests read them.
        activity = Robolectric.buildActivity(NativeWebActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/app/points").putExtra("title", "积分兑换")).setup().get();
        webView = activity.mWebView.getWebView();
    }

    private void failLoading() {
        // Hand-built request for the url the activity opened, flagged as the main frame, which is
        // the case the error assertions rely on.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://127.0.0.1/app/points"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        // Calls the client held by the shadow directly, as a WebView would after a failed name
        // lookup; the description is later expected word for word in errorStr.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request, new WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
    }

    @Test
    public void loadedPageGetsTheBackEventFromTheTitleBarAndTheBackKey() {
        assertEquals("http://127.0.0.1/app/points", activity.getWebViewUrl());
        assertEquals("积分兑换", activity.indexAppName.getText().toString());
        TestSupport.click(activity.findViewById(R.id.img_back));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("_call(\"goBack\""));
        // A throwaway script overwrites the shadow's last evaluated JavaScript, so the next check
        // proves onBackPressed made its own goBack call instead of seeing the title-bar one.
        webView.evaluateJavascript("reset", null);
        activity.onBackPressed();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("_call(\"goBack\""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void afterALoadErrorBackGoesBackInsteadOfAskingThePage() {
        failLoading();
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertEquals("http://127.0.0.1/app/points", activity.errorUrl.getText().toString());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", activity.errorStr.getText().toString());
        TestSupport.click(activity.findViewById(R.id.img_back));
        assertTrue(activity.isFinishing());
        // Null means no script ran at all since setup, so back after an error never asked the
        // page.
        assertEquals(null, shadowOf(webView).getLastEvaluatedJavascript());
    }
}
