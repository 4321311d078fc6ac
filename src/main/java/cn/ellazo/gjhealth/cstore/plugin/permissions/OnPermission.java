package cn.ellazo.gjhealth.cstore.plugin.permissions;

import java.util.List;

/**
 * The outcome of a runtime permission request.
 */
public interface OnPermission {
    /** Some or, with all, every asked permission is granted. */
    void hasPermission(List<String> granted, boolean all);

    /** Some permissions are denied; never means the system will not ask again. */
    void noPermission(List<String> denied, boolean never);
}
