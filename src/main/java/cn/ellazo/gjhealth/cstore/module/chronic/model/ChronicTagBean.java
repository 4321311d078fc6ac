/*
 * Holds the disease-tag prompt's title, whether to show it, and its tags as DiseaseItemBean items;
 * DataBean has getters only, so its fields are filled from outside.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.model;

import java.util.List;

/**
 * The prompt to complete a patient's disease tags.
 */
public class ChronicTagBean {

    public static class DataBean {
        private String title;
        private boolean showFlag;
        private List<DiseaseItemBean.ItemsBean> tagList;

        public String getTitle() {
            return title;
        }

        public boolean isShowFlag() {
            return showFlag;
        }

        public List<DiseaseItemBean.ItemsBean> getTagList() {
            return tagList;
        }
    }
}
