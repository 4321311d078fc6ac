package com.gjhealth.library.http;

import com.gjhealth.library.http.request.GetRequest;
import com.gjhealth.library.http.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry point of the HTTP library: relative urls are resolved against the base url given to init, and
 * a request switched to mock goes to its mock url's path on the mock host.
 */
public final class GHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static String baseUrl = "";
    private static String mockHost = "";

    private GHttp() {
    }

    public static void init(String apiBaseUrl, String mockHostUrl) {
        baseUrl = apiBaseUrl;
        mockHost = mockHostUrl;
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getMockHost() {
        return mockHost;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
