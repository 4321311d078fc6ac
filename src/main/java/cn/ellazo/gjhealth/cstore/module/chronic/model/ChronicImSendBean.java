/*
 * Holds a message's types, its sender and its receivers; sender and receivers start non-null, so
 * callers fill them in place before sending.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A message to send through the IM service.
 */
public class ChronicImSendBean {
    public int messageType;
    public SenderBean sender = new SenderBean();
    public int type;
    public List<ReceiversBean> receivers = new ArrayList<>();

    public static class SenderBean {
        public String userId;
    }

    public static class ReceiversBean {
        public String userId;
    }
}
