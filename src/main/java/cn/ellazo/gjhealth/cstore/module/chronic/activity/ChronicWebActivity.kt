/*
 * Opens a chronic-care web page with the chronic-care JS bridge. chronicPageIntent builds the
 * intent, with the url and showTitle extras, for both this screen and NativeChronicWebActivity.
 * initView reads showTitle and binds the bridge to the page's web view. Image picks that the
 * bridge starts for OCR come back through onActivityResult and are handed to the bridge.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.ellazo.gjhealth.cstore.app.ApiManager
import cn.ellazo.gjhealth.cstore.base.BasePresenter
import cn.ellazo.gjhealth.cstore.base.BaseWebViewActivity
import cn.ellazo.gjhealth.cstore.module.chronic.web.ChronicWebJsBridge

/** Web page of the chronic-care service, with the chronic-care JS bridge. */
class ChronicWebActivity : BaseWebViewActivity<BasePresenter<*>>() {
    companion object {
        /** Opens url (relative to the app's web site unless absolute); showTitle false hides the title bar. */
        @JvmOverloads
        fun open(context: Context, url: String, showTitle: Boolean = true) {
            context.startActivity(chronicPageIntent(context, ChronicWebActivity::class.java, url, showTitle))
        }
    }

    override fun initView(bundle: Bundle) {
        super.initView(bundle)
        // If the extra is missing, as when the screen is started without open, the title shows.
        titlebar.visibility = if (bundle.getBoolean(EXTRA_SHOW_TITLE, true)) View.VISIBLE else View.GONE
        // Ties the bridge to this activity and the web view. The OCR pick it starts returns in
        // onActivityResult below.
        ChronicWebJsBridge.initChronicHandler(this, mWebView.webView)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the bridge's OCR request code is forwarded, and only with data; a result without
        // data stops here.
        if (requestCode == ChronicWebJsBridge.CHOOSE_REQUEST_OCR && data != null) {
            ChronicWebJsBridge.onOcrImageChooseResult(requestCode, resultCode, data)
        }
    }
}

internal const val EXTRA_SHOW_TITLE = "showTitle"

/** The intent of a chronic-care web page screen. */
internal fun chronicPageIntent(context: Context, screen: Class<*>, url: String, showTitle: Boolean): Intent {
    val address = if (url.startsWith("http://") || url.startsWith("https://")) url else ApiManager.getInstance().webURL + url
    val intent = Intent(context, screen).putExtra("url", address).putExtra(EXTRA_SHOW_TITLE, showTitle)
    // A context that is not an activity, such as the application, needs FLAG_ACTIVITY_NEW_TASK to
    // start an activity.
    if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return intent
}
