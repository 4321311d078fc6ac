package com.gjhealth.library.http.model;

/**
 * The outcome of one request: the converted body on success, or the failure and its message.
 */
public class Response<T> {
    private final T body;
    private final int code;
    private final String message;

    private Response(T body, int code, String message) {
        this.body = body;
        this.code = code;
        this.message = message;
    }

    public static <T> Response<T> success(T body, int code) {
        return new Response<>(body, code, null);
    }

    public static <T> Response<T> error(int code, String message) {
        return new Response<>(null, code, message);
    }

    public T body() {
        return body;
    }

    /** The HTTP status, or -1 when no answer came. */
    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
