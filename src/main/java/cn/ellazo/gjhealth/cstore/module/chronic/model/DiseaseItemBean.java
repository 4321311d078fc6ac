package cn.ellazo.gjhealth.cstore.module.chronic.model;

import java.util.List;

/**
 * Diseases that can be managed for a patient.
 */
public class DiseaseItemBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String name;
        private int tag;

        public String getName() {
            return name;
        }

        /** The disease's id, which the disease editor takes. */
        public int getTag() {
            return tag;
        }
    }
}
