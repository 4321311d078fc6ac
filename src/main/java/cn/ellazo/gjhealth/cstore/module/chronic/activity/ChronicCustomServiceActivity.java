package cn.ellazo.gjhealth.cstore.module.chronic.activity;

import android.os.Bundle;

import cn.ellazo.gjhealth.cstore.app.ApiManager;
import cn.ellazo.gjhealth.cstore.base.BasePresenter;
import cn.ellazo.gjhealth.cstore.base.BaseWebViewActivity;

/**
 * Patient consultation (患者咨询): the IM service's conversations with patients, a page of the web site.
 */
public class ChronicCustomServiceActivity extends BaseWebViewActivity<BasePresenter> {
    @Override
    protected void onInitialization(Bundle bundle) {
        bundle.putString("url", ApiManager.getInstance().getWebURL() + "/app/Chronicdisease/imService/index");
        bundle.putString("title", "患者咨询");
        super.onInitialization(bundle);
    }
}
