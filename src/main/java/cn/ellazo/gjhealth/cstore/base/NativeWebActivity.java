/*
 * Reached through the router path declared on the class, it shows a web page using the behaviour
 * of BaseNativeWebActivity. Its lifecycle hooks and page name only delegate to the base class. The
 * back image and the system back key are handled the same way: callJSBack while isError is false,
 * and goBack once it is true.
 */
package cn.ellazo.gjhealth.cstore.base;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.ellazo.gjhealth.cstore.R;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/hybrid/integral/integralExchange")
public class NativeWebActivity extends  BaseNativeWebActivity{


    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        super.onInitialization(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected String initPageName() {
        return super.initPageName();
    }

    @Override
    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Without an error the back event goes to callJSBack; when isError is set, goBack
                // is used instead.
                if (!isError) {
                    callJSBack();
                } else {
                    goBack();
                }
                break;
        }
    }

    /**
     * super.onBackPressed is not called, so the system back key never finishes the activity
     * directly and follows the same branch as the back image.
     */
    @Override
    public void onBackPressed() {
        if (!isError) {
            callJSBack();
        } else {
            goBack();
        }
    }

}
