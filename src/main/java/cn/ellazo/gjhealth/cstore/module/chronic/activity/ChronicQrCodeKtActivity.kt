package cn.ellazo.gjhealth.cstore.module.chronic.activity

import android.os.Bundle
import cn.ellazo.gjhealth.cstore.app.ApiManager
import cn.ellazo.gjhealth.cstore.app.UserManager
import cn.ellazo.gjhealth.cstore.base.BasePresenter
import cn.ellazo.gjhealth.cstore.base.BaseWebViewActivity

/** The staff member's own QR code, which patients scan to reach them; a page of the web site. */
class ChronicQrCodeKtActivity : BaseWebViewActivity<BasePresenter<*>>() {
    override fun onInitialization(bundle: Bundle?) {
        bundle!!.putString("url", ApiManager.getInstance().webURL + "/app/Chronicdisease/staffQrCode?userId="
                + UserManager.getInstance().userInfo.userId)
        bundle.putString("title", "我的二维码")
        super.onInitialization(bundle)
    }
}
