/*
 * Carries the menu rows as a list of BusinessItem, read through getRows.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.model;

import java.util.List;

public class BusinessData {
    private List<BusinessItem> rows;

    public List<BusinessItem> getRows() {
        return rows;
    }
}
