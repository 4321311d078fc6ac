package cn.ellazo.gjhealth.cstore.http.callback;

import android.content.Context;

/**
 * The older name of GJNewCallback; it behaves the same.
 */
public abstract class GJCallback<T> extends GJNewCallback<T> {
    public GJCallback(Context context, boolean showLoading) {
        super(context, showLoading);
    }
}
