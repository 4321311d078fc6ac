package cn.ellazo.gjhealth.cstore.module.chronic.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean
import cn.ellazo.gjhealth.cstore.module.chronic.model.PatientInfoForWx

/** Holds the member that the chronic-care screens last looked up, for the follow-up prompts. */
object FollowDialogManager {
    var contentBean: ChronicPatientInfoListBean.ContentBean? = null

    var patientInfoForWx: PatientInfoForWx? = null

    /** Shows the prompt to add the patient as a WeCom friend, with what is known of the patient. */
    @JvmStatic
    fun show(fm: FragmentManager) {
        AddFriendDialog().show(fm, "addFriend")
    }

    class AddFriendDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val followed = if (patientInfoForWx?.isFollow == true) "已关注公众号" else "未关注公众号"
            return AlertDialog.Builder(requireContext())
                .setTitle("添加企微好友")
                .setMessage("该患者$followed，请引导患者扫码添加您的企业微信，便于后续随访。")
                .setPositiveButton("知道了", null)
                .create()
        }
    }
}
