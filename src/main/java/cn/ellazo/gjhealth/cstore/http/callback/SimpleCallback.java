/*
 * Lets the library receive the body as plain text. onSuccess then parses that text into GResponse
 * of the subclass's type argument and hands it to the abstract onSuccess overload. Failures are
 * only logged.
 */
package cn.ellazo.gjhealth.cstore.http.callback;

import cn.ellazo.gjhealth.cstore.http.model.GResponse;

import com.gjhealth.library.http.callback.Callback;
import com.gjhealth.library.http.model.Response;
import com.gjhealth.library.http.utils.Convert;
import com.gjhealth.library.utils.log.Logger;

/**
 * A callback whose convertResponse may give the raw text; onSuccess gets it parsed as GResponse&lt;T&gt;.
 */
public abstract class SimpleCallback<T> implements Callback<Object> {

    @Override
    public Object convertResponse(okhttp3.Response response) throws Throwable {
        return new JsonConvert<String>(String.class).convertResponse(response);
    }

    public abstract void onSuccess(GResponse<T> response);

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Response<Object> response) {
        Object body = response.body();
        // A body that is not a String, null included, is cast and passed on unchanged.
        if (body instanceof String) {
            body = Convert.fromJson((String) body, JsonConvert.responseType(this));
        }
        onSuccess((GResponse<T>) body);
    }

    @Override
    public void onError(Response<Object> response) {
        Logger.e("request failed: " + response.code() + " " + response.message());
    }
}
