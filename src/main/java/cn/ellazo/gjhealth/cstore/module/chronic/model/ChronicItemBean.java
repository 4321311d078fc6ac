package cn.ellazo.gjhealth.cstore.module.chronic.model;

import java.io.Serializable;
import java.util.List;

/**
 * The detect items of the new-test screen: those measured now and those with a history to look at.
 */
public class ChronicItemBean {
    public List<ItemBean> realTimeItem;
    public List<ItemBean> historyItem;

    public static class ItemBean implements Serializable {
        public String itemCode;
        public String itemName;
    }
}
