package cn.ellazo.gjhealth.cstore.module.chronic.model;

/**
 * The IM service's answer to a sent message.
 */
public class ChronicImBean {
    public String messageId;
    public int receiverCount;
}
