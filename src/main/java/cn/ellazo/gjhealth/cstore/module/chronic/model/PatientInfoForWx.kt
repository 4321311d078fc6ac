package cn.ellazo.gjhealth.cstore.module.chronic.model

/** Whether a patient follows the official account and is a WeCom friend of the employee. */
data class PatientInfoForWx(val isFollow: Boolean?, val isQywxFriend: Boolean?)
