package cn.ellazo.gjhealth.cstore.module.chronic.util

import android.net.Uri
import cn.ellazo.gjhealth.cstore.app.GRouter
import cn.ellazo.gjhealth.cstore.common.SerializableMap

/** Helpers for the routes that chronic-care web pages ask the app to open. */
object ChronicRouteUtils {
    /**
     * Opens the routes that are not app routes: a web address opens in the web page screen.
     * Returns whether the route was handled here.
     */
    fun handleSpecialBusinessRoute(route: String?, callback: SerializableMap): Boolean {
        if (route == null || !(route.startsWith("http://") || route.startsWith("https://"))) {
            return false
        }
        GRouter.getInstance().showWebviewWithUrl(route)
        return true
    }

    /** The value of the url's query parameter, or null. */
    fun parseUrlForKey(url: String, key: String): String? = Uri.parse(url).getQueryParameter(key)
}
