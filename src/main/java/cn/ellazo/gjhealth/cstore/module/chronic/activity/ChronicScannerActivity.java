package cn.ellazo.gjhealth.cstore.module.chronic.activity;

import android.app.Activity;
import android.content.Intent;

import cn.ellazo.gjhealth.cstore.base.BasePresenter;
import cn.ellazo.gjhealth.cstore.module.main.scan.QRCodeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.ml.scan.HmsScan;

/**
 * Scans a member's code and returns its text to the caller in the "result" extra.
 */
@Route(path = ChronicScannerActivity.PATH)
public class ChronicScannerActivity extends QRCodeActivity<BasePresenter> {
    public static final String PATH = "/chronicdisease/scanner";
    public static final String EXTRA_RESULT = "result";

    @Override
    public void onResult(HmsScan[] result) {
        super.onResult(result);
        if (result != null && result.length > 0 && result[0] != null && result[0].getOriginalValue() != null
                && !result[0].getOriginalValue().isEmpty()) {
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result[0].getOriginalValue()));
            finish();
        }
    }
}
