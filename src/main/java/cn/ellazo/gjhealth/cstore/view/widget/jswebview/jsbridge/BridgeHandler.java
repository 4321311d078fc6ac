package cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge;

/**
 * Native handler of a message the page sends by name; it answers through the function.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
