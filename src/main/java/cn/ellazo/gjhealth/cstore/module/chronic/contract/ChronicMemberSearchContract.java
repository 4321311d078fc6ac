package cn.ellazo.gjhealth.cstore.module.chronic.contract;

import android.content.Context;

import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean;

public interface ChronicMemberSearchContract {
    interface View {
        Context getContext();

        /** The answer to a member search; not OK or without data when no member was found. */
        void onPatientInfoRequest(GResponse<ChronicPatientInfoListBean.ContentBean> result);
    }
}
