package cn.ellazo.gjhealth.cstore.http.callback;

import cn.ellazo.gjhealth.cstore.http.model.GResponse;

import com.gjhealth.library.http.utils.Convert;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns a response body into T: the text itself for String, else the JSON parsed as T.
 */
public class JsonConvert<T> {
    private final Type type;

    public JsonConvert(Class<T> cls) {
        this.type = cls;
    }

    JsonConvert(Type type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        String text = body == null ? null : body.string();
        if (type == String.class) {
            return (T) text;
        }
        return text == null ? null : Convert.fromJson(text, type);
    }

    /** The envelope type GResponse&lt;X&gt; for a callback object whose class is declared with type argument X. */
    static Type responseType(Object callback) {
        Class<?> cls = callback.getClass();
        while (!(cls.getGenericSuperclass() instanceof ParameterizedType) && cls.getSuperclass() != Object.class) {
            cls = cls.getSuperclass();
        }
        Type dataType = cls.getGenericSuperclass() instanceof ParameterizedType
                ? ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0] : Object.class;
        return TypeToken.getParameterized(GResponse.class, dataType).getType();
    }
}
