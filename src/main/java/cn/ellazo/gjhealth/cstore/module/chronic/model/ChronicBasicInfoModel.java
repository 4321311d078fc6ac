package cn.ellazo.gjhealth.cstore.module.chronic.model;

import java.util.List;

/**
 * A module of the member search home: its title, the route its title opens, and its figures.
 */
public class ChronicBasicInfoModel {
    public String title;
    public String jumpUrl;
    public List<LabelsBean> labels;

    public static class LabelsBean {
        public String describe;
        public String value;
    }
}
