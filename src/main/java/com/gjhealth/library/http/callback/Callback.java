package com.gjhealth.library.http.callback;

import com.gjhealth.library.http.model.Response;

/**
 * Receives a request's result: convertResponse runs on the network thread, the others on the main thread.
 */
public interface Callback<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
