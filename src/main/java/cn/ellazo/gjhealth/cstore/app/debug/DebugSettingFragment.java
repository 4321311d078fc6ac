/*
 * Shows the API base url in effect and the app's version name, and handles row taps: the entry
 * list, the web site root in either web screen, clearing web cookies, web storage and the cache
 * directory, or this app's store page.
 */
package cn.ellazo.gjhealth.cstore.app.debug;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.ApiManager;
import cn.ellazo.gjhealth.cstore.utils.AppUtils;

import java.io.File;

/**
 * The debug settings: the environment and version, and entries to the app's pages and tools. Rows whose
 * work lies in SDKs or apps that are not in this code base have no case.
 */
public class DebugSettingFragment extends cn.ellazo.gjhealth.cstore.base.BaseFragment {
    TextView tvEnv;
    TextView tvDeviceBind;
    RelativeLayout rlDeviceBind;
    RelativeLayout rlWechatShare;
    RelativeLayout rlHttpClear;
    TextView tvAppUpdate;
    TextView tvCer;
    TextView tvVersionDebug;
    View viewDeviceLine;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_debug_setting;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tvEnv.setText(ApiManager.getInstance().getApiUrl());
        try {
            // Version name of this package; the flags value 0 asks for no extra package details.
            tvVersionDebug.setText(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On NameNotFoundException the field is left blank.
            tvVersionDebug.setText("");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.rl_demo_list) {
            // Starts a new DebugActivity with the entry-list page on top of this one.
            startActivity(DebugActivity.intent(mContext, DebugActivity.PAGE_ENTRY_LIST));
        } else if (id == R.id.layout_webview) {
            getRouter().showWebviewWithUrl(ApiManager.getInstance().getWebURL());
        } else if (id == R.id.layout_native_webview) {
            // Same web site root as the row above, sent in the "url" extra to the screen at this
            // path instead of the plain web screen.
            getRouter().build("/hybrid/integral/integralExchange").withString("url", ApiManager.getInstance().getWebURL())
                    .navigation();
        } else if (id == R.id.rl_http_clear) {
            // Passing null means no callback is wanted when the removal completes.
            CookieManager.getInstance().removeAllCookies(null);
            WebStorage.getInstance().deleteAllData();
            // Only the contents go; the cache directory itself stays.
            deleteContents(mContext.getCacheDir());
            showToast("已清除Cookie和缓存");
        } else if (id == R.id.layout_open_market) {
            if (!AppUtils.view(mContext, "market://details?id=" + mContext.getPackageName())) {
                showToast("没有可用的应用市场");
            }
        }
    }

    /**
     * Depth-first: children go before their parent, because File.delete fails on a non-empty
     * directory. listFiles gives null for a plain file, which ends the recursion there; the return
     * value of delete is not checked.
     */
    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
