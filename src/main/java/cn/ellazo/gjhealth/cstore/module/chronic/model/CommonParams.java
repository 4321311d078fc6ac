package cn.ellazo.gjhealth.cstore.module.chronic.model;

import cn.ellazo.gjhealth.cstore.app.UserManager;

/**
 * The signed-in user's business, store and user ids, as most chronic-care requests send them.
 */
public class CommonParams {
    public String businessId;
    public String businessName;
    public String storeId;
    public String storeName;
    public String userId;

    public CommonParams() {
        UserManager.BusinessInfo business = UserManager.getInstance().getBusinessInfo();
        businessId = business.curBusinessId;
        businessName = business.curBusinessName;
        storeId = business.curStoreId;
        storeName = business.curStoreName;
        userId = UserManager.getInstance().getUserInfo().userId;
    }
}
