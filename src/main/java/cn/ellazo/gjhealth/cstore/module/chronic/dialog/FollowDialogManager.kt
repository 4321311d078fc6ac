package cn.ellazo.gjhealth.cstore.module.chronic.dialog

import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean

/** Holds the member that the chronic-care screens last looked up, for the follow-up prompts. */
object FollowDialogManager {
    var contentBean: ChronicPatientInfoListBean.ContentBean? = null
}
