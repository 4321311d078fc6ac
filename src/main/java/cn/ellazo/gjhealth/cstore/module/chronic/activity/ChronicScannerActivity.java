package cn.ellazo.gjhealth.cstore.module.chronic.activity;

import android.app.Activity;
import android.content.Intent;

import cn.ellazo.gjhealth.cstore.constant.Constant;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.module.chronic.contract.ChronicMemberSearchContract;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.CommonParams;
import cn.ellazo.gjhealth.cstore.module.chronic.presenter.ChronicMemberSearchPresenter;
import cn.ellazo.gjhealth.cstore.module.main.scan.QRCodeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.ml.scan.HmsScan;

import org.greenrobot.eventbus.EventBus;

/**
 * Scans a member's code and looks the member up in the user's store. A found member goes to the
 * member search as its phone and a re-query event, and the scanned text returns to the caller in
 * the "result" extra; otherwise a notice shows and scanning resumes once it is confirmed.
 */
@Route(path = ChronicScannerActivity.PATH)
public class ChronicScannerActivity extends QRCodeActivity<ChronicMemberSearchPresenter> implements ChronicMemberSearchContract.View {
    public static final String PATH = "/chronicdisease/scanner";
    public static final String EXTRA_RESULT = "result";

    @Override
    public void onResult(HmsScan[] result) {
        super.onResult(result);
        if (result != null && result.length > 0 && result[0] != null && result[0].getOriginalValue() != null
                && !result[0].getOriginalValue().isEmpty()) {
            onScanned(result[0].getOriginalValue());
        }
    }

    protected void onScanned(String code) {
        CommonParams params = new CommonParams();
        getPresenter().getPatientInfoForApp(code, params.businessId, params.businessName, params.storeId, params.storeName);
    }

    @Override
    public void onPatientInfoRequest(GResponse<ChronicPatientInfoListBean.ContentBean> result) {
        if (result.isOk() && result.data != null) {
            EventBus.getDefault().post(result.data.telephone);
            EventBus.getDefault().post(Constant.FROMINPUT);
            finishWithResult(getPresenter().getSourceSearchCode());
        } else {
            showNotice(result.msg);
        }
    }

    protected void finishWithResult(String code) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESULT, code));
        finish();
    }
}
