/*
 * Adapts the HTTP library's Callback to the backend envelope. convertResponse parses the body as
 * GResponse of the subclass's type argument. onSuccess casts that body and passes it to onGSuccess
 * without checking isOk. onError passes the code and message to onGError, which by default only
 * logs. The delayed progress dialog set up in the constructor is shared state, and both onSuccess
 * and onError end it through dismissLoading before calling the subclass.
 */
package cn.ellazo.gjhealth.cstore.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.ellazo.gjhealth.cstore.http.model.GResponse;

import com.gjhealth.library.http.callback.Callback;
import com.gjhealth.library.http.model.Response;
import com.gjhealth.library.utils.log.Logger;

/**
 * Parses the body into GResponse&lt;T&gt; (T is the subclass's type argument) and hands it to onGSuccess,
 * OK or not; a failed call reaches onError and then onGError. With showLoading a progress dialog shows
 * while an answer takes longer than LOADING_DELAY_MS.
 */
public abstract class GJNewCallback<T> implements Callback<Object> {
    private static final long LOADING_DELAY_MS = 300;
    /**
     * One main-looper handler shared by every instance, so the delayed dialog is always built on
     * the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private ProgressDialog loading;
    private Runnable showLoading;

    public GJNewCallback(Context context) {
        this(context, false);
    }

    public GJNewCallback(Context context, boolean showLoading) {
        if (showLoading && context instanceof Activity) {
            // The dialog is scheduled only for an Activity and is skipped if that Activity is
            // finishing when the delay ends; an answer within 300 ms cancels it before it ever
            // appears.
            this.showLoading = () -> {
                if (!((Activity) context).isFinishing()) {
                    loading = ProgressDialog.show(context, null, "加载中...", true, true);
                }
            };
            MAIN.postDelayed(this.showLoading, LOADING_DELAY_MS);
        }
    }

    public abstract void onGSuccess(GResponse<T> response);

    @Override
    public Object convertResponse(okhttp3.Response response) throws Throwable {
        // The envelope type is read from the subclass's declaration, so new
        // GJNewCallback<Foo>(...){...} parses data as Foo.
        return new JsonConvert<GResponse<T>>(JsonConvert.responseType(this)).convertResponse(response);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Response<Object> response) {
        // Dismissed first, so the dialog closes even if the subclass's handler throws.
        dismissLoading();
        onGSuccess((GResponse<T>) response.body());
    }

    @Override
    public void onError(Response<Object> response) {
        dismissLoading();
        onGError(response.code(), response.message());
    }

    protected void onGError(int code, String msg) {
        Logger.e("request failed: " + code + " " + msg);
    }

    private void dismissLoading() {
        MAIN.removeCallbacks(showLoading);
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
