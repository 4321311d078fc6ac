/*
 * Holds a request's url, params, mock switch and tag, and sends the request. execute resolves the
 * address with getUrl, lets the subclass's newRequest choose the method and body, and queues the
 * call on the shared OkHttp client. Each outcome reaches the callback once, posted to the main
 * thread: a bad url, a network failure, a non-2xx status, a conversion error or success.
 * convertResponse runs on OkHttp's thread before that post.
 */
package com.gjhealth.library.http.request;

import android.os.Handler;
import android.os.Looper;

import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.http.callback.Callback;
import com.gjhealth.library.http.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * A request builder; R is the concrete builder type so that chained calls keep it.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Insertion order is kept, so parameters go out in the order given. A repeated key replaces
     * its value in its first position.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final String url;
    private String mockUrl;
    private boolean mock;
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R mockUrl(String mockUrl) {
        this.mockUrl = mockUrl;
        return (R) this;
    }

    public R mock(boolean mock) {
        this.mock = mock;
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    protected abstract okhttp3.Request.Builder newRequest(HttpUrl url);

    /** The address this request goes to. */
    public String getUrl() {
        if (mock && mockUrl != null) {
            HttpUrl parsed = HttpUrl.get(mockUrl);
            String query = parsed.encodedQuery();
            return GHttp.getMockHost() + parsed.encodedPath() + (query == null ? "" : "?" + query);
        }
        return url.startsWith("http://") || url.startsWith("https://") ? url : GHttp.getBaseUrl() + url;
    }

    /** Sends the request; the callback hears the result on the main thread. */
    public void execute(Callback<?> callback) {
        final Callback<Object> cb = (Callback<Object>) callback;
        String address = getUrl();
        HttpUrl httpUrl = HttpUrl.parse(address);
        // An address that cannot be parsed never reaches OkHttp. The error still arrives on the
        // main thread, with code -1.
        if (httpUrl == null) {
            MAIN.post(() -> cb.onError(Response.error(-1, "bad url: " + address)));
            return;
        }
        okhttp3.Request request = newRequest(httpUrl).tag(Object.class, tag).build();
        GHttp.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> cb.onError(Response.error(-1, String.valueOf(e.getMessage()))));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                try {
                    if (!response.isSuccessful()) {
                        String message = code + " " + response.message();
                        MAIN.post(() -> cb.onError(Response.error(code, message)));
                        return;
                    }
                    // Conversion runs here on the network thread. If it throws, the catch reports
                    // onError with the real HTTP status, not -1.
                    Object body = cb.convertResponse(response);
                    MAIN.post(() -> cb.onSuccess(Response.success(body, code)));
                } catch (Throwable e) {
                    MAIN.post(() -> cb.onError(Response.error(code, String.valueOf(e.getMessage()))));
                } finally {
                    // Closes the response on every path, including the early return for a failed
                    // status. convertResponse must read all it needs from the body, because the
                    // response is closed before onSuccess runs.
                    response.close();
                }
            }
        });
    }
}
