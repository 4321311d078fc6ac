package cn.ellazo.gjhealth.cstore.module.chronic.util

import cn.ellazo.gjhealth.cstore.app.ApiManager

/** Addresses of the chronic-care services. */
object ChronicApiManager {
    /** Base url of the health service (call-centre login configuration among others). */
    fun getHealthUrl(): String = ApiManager.getInstance().apiUrl + "/mm-health"
}
