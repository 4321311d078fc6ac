/*
 * Sends the search keyword with the business and store to the patient-info endpoint and hands the
 * result to the view through onPatientInfoRequest. A failure becomes a response carrying the error
 * code and message, so the view handles success and failure in one method and tells them apart by
 * the code.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.presenter;

import cn.ellazo.gjhealth.cstore.base.BasePresenter;
import cn.ellazo.gjhealth.cstore.constant.ApiConstant;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.module.chronic.contract.ChronicMemberSearchContract;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean;

import com.gjhealth.library.http.GHttp;

/**
 * Searches a member by phone, archive or card number in the user's store.
 */
public class ChronicMemberSearchPresenter extends BasePresenter<ChronicMemberSearchContract.View> {
    private String sourceSearchCode;

    public void getPatientInfoForApp(String keyword, String businessId, String businessName, String storeId,
                                     String storeName) {
        // Stored before the request goes out, so getSourceSearchCode returns this keyword whether
        // or not the search succeeds.
        sourceSearchCode = keyword;
        // The keyword goes out as the telephone parameter, whatever kind of number it is.
        GHttp.<ChronicPatientInfoListBean.ContentBean>get(ApiConstant.GETPATIENTINFO)
                .params("telephone", keyword)
                .params("businessId", businessId)
                .params("businessName", businessName)
                .params("storeId", storeId)
                .params("storeName", storeName)
                .execute(new GJNewCallback<ChronicPatientInfoListBean.ContentBean>(mView.getContext(), true) {
                    @Override
                    public void onGSuccess(GResponse<ChronicPatientInfoListBean.ContentBean> response) {
                        // The view may be detached by the time the answer arrives.
                        if (mView != null) {
                            mView.onPatientInfoRequest(response);
                        }
                    }

                    @Override
                    protected void onGError(int code, String msg) {
                        super.onGError(code, msg);
                        // Only code and msg are set, so data stays null in this response.
                        GResponse<ChronicPatientInfoListBean.ContentBean> failed = new GResponse<>();
                        failed.code = code;
                        failed.msg = msg;
                        onGSuccess(failed);
                    }
                });
    }

    /** The keyword of the last search. */
    public String getSourceSearchCode() {
        return sourceSearchCode;
    }
}
