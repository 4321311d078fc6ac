package cn.ellazo.gjhealth.cstore.module.chronic.model;

import java.util.List;

/**
 * A menu entry of the patient record and the businesses it is hidden for.
 */
public class BusinessItem {
    private String menuTitle;
    private List<String> hiddenBusinessIds;

    public String getMenuTitle() {
        return menuTitle;
    }

    public boolean isItemInvisible(String businessId) {
        return hiddenBusinessIds != null && hiddenBusinessIds.contains(businessId);
    }
}
