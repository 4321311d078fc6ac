/*
 * Wraps one BusinessData, whose rows are the configured menu items.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.model;

/**
 * The menu configuration list.
 */
public class PatientBusinessModel {
    private BusinessData data;

    public BusinessData getData() {
        return data;
    }
}
