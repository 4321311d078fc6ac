package cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge;

/**
 * Carries an answer back across the bridge.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
