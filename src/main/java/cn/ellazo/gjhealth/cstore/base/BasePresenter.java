package cn.ellazo.gjhealth.cstore.base;

/**
 * A screen's presenter; V is the view contract the screen implements.
 */
public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
