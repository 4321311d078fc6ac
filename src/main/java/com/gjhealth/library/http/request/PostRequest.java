/*
 * Builds the POST body only when the request is sent, in newRequest. The url is used as resolved,
 * and no query parameters are added to it.
 */
package com.gjhealth.library.http.request;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Posts the JSON given to upJson, or else its params as a form.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder newRequest(HttpUrl url) {
        RequestBody body;
        // Once upJson has set a non-null string, the params are not sent at all. With neither JSON
        // nor params, an empty form is posted.
        if (json != null) {
            body = RequestBody.create(JSON, json);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (java.util.Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
