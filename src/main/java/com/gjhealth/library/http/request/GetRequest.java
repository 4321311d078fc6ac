/*
 * A GET request: its params are appended to the resolved url as query parameters, in the order
 * they were added, after any query the url already has.
 */
package com.gjhealth.library.http.request;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder newRequest(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (java.util.Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new okhttp3.Request.Builder().url(builder.build()).get();
    }
}
