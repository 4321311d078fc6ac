package cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a message bridge to its page. The page calls window.WebViewJavascriptBridge
 * .callHandler(name, data, callback) to reach a handler registered here, and registers handlers that
 * native code reaches with callHandler. Page to native goes through the "GJBridgeNative" Javascript
 * interface, native to page through evaluateJavascript; handlers and callbacks run on the main thread.
 */
public class BridgeWebView extends WebView {
    public static final String NATIVE_INTERFACE = "GJBridgeNative";

    /** The page side of the bridge, injected when a page has loaded. */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var n=window." + NATIVE_INTERFACE + ",h={},c={},i=0;"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(a,f){h[a]=f},"
            + "callHandler:function(a,d,f){var k='';if(f){k='js_'+(++i);c[k]=f}"
            + "n.send(a,typeof d==='string'?d:JSON.stringify(d),k)},"
            + "_call:function(a,d,k){var f=h[a];if(f)f(d,function(r){n.response(k,r==null?'':String(r))})},"
            + "_response:function(k,d){var f=c[k];delete c[k];if(f)f(d)}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'))})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long callbackCount;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new JsInterface(), NATIVE_INTERFACE);
        setWebViewClient(new BridgeWebViewClient());
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** Sends data to the page's handler of that name; its answer reaches the callback. */
    public void callHandler(String name, String data, CallBackFunction callback) {
        String callbackId = "";
        if (callback != null) {
            callbackId = "native_" + (++callbackCount);
            callbacks.put(callbackId, callback);
        }
        evaluateJavascript("WebViewJavascriptBridge._call(" + JSONObject.quote(name) + ","
                + JSONObject.quote(data) + "," + JSONObject.quote(callbackId) + ")", null);
    }

    /** Injects the page side of the bridge; a client set in place of BridgeWebViewClient must call it. */
    public void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /** The object the page's script talks to; its methods are called on a page thread. */
    public class JsInterface {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            main.post(() -> {
                BridgeHandler handler = handlers.get(handlerName);
                if (handler != null) {
                    handler.handler(data, answer -> {
                        if (callbackId != null && !callbackId.isEmpty()) {
                            evaluateJavascript("WebViewJavascriptBridge._response(" + JSONObject.quote(callbackId)
                                    + "," + JSONObject.quote(answer) + ")", null);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void response(String callbackId, String data) {
            main.post(() -> {
                CallBackFunction callback = callbacks.remove(callbackId);
                if (callback != null) {
                    callback.onCallBack(data);
                }
            });
        }
    }

    /** Injects the bridge whenever a page has finished loading. */
    public static class BridgeWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ((BridgeWebView) view).injectBridge();
        }
    }
}
