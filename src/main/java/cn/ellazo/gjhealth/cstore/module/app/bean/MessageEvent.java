package cn.ellazo.gjhealth.cstore.module.app.bean;

/**
 * An EventBus event between screens: a message text and a type code.
 */
public class MessageEvent {
    private final String message;
    private final int type;

    public MessageEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
