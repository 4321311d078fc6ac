/*
 * The same as ChronicWebActivity, but built on BaseNativeWebActivity with
 * NativeChronicWebJsBridge. open builds its intent with the shared chronicPageIntent, and initView
 * reads showTitle and binds the bridge. OCR image picks return through onActivityResult to this
 * bridge.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.ellazo.gjhealth.cstore.base.BaseNativeWebActivity
import cn.ellazo.gjhealth.cstore.base.BasePresenter
import cn.ellazo.gjhealth.cstore.module.chronic.web.NativeChronicWebJsBridge

/** Native-styled web page of the chronic-care service, with its JS bridge. */
class NativeChronicWebActivity : BaseNativeWebActivity<BasePresenter<*>>() {
    companion object {
        /** Opens url (relative to the app's web site unless absolute); showTitle false hides the title bar. */
        @JvmOverloads
        fun open(context: Context, url: String, showTitle: Boolean = true) {
            context.startActivity(chronicPageIntent(context, NativeChronicWebActivity::class.java, url, showTitle))
        }
    }

    override fun initView(bundle: Bundle) {
        super.initView(bundle)
        // A missing extra leaves the title shown.
        titlebar.visibility = if (bundle.getBoolean(EXTRA_SHOW_TITLE, true)) View.VISIBLE else View.GONE
        NativeChronicWebJsBridge.initChronicHandler(this, mWebView.webView)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches this bridge's own OCR request code, not ChronicWebJsBridge's.
        if (requestCode == NativeChronicWebJsBridge.CHOOSE_REQUEST_OCR && data != null) {
            NativeChronicWebJsBridge.onOcrImageChooseResult(requestCode, resultCode, data)
        }
    }
}
