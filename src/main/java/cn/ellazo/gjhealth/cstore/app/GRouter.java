package cn.ellazo.gjhealth.cstore.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import cn.ellazo.gjhealth.cstore.module.chronic.activity.ChronicScannerActivity;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicItemBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's router over ARouter. Paths and gjhealth://cstore/... URIs both work; a URI's query
 * parameters become String extras. A path with no screen in the app ends in ARouter's lost-route
 * message (debug builds) and opens nothing.
 */
public class GRouter {
    /** Web page screen; it reads the page address from the "url" extra. */
    public static final String WEB_PAGE = "/hybrid/index";
    private static GRouter instance;

    public static synchronized GRouter getInstance() {
        if (instance == null) {
            instance = new GRouter();
        }
        return instance;
    }

    /**
     * Registers the route groups made by arouter-compiler before ARouter.init: init's dex scan finds
     * them on a device, but not on a plain JVM.
     */
    static void init(Application app) {
        if ((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        Map<String, Class<? extends IRouteGroup>> groups = new LinkedHashMap<>();
        new ARouter$$Root$$arouterapi().loadInto(groups);
        new ARouter$$Root$$app().loadInto(groups);
        try {
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route registration failed", e);
        }
        ARouter.init(app);
    }

    public Postcard build(String pathOrUri) {
        if (!pathOrUri.contains("://")) {
            return ARouter.getInstance().build(pathOrUri);
        }
        Uri uri = Uri.parse(pathOrUri);
        Postcard postcard = ARouter.getInstance().build(uri);
        for (String name : uri.getQueryParameterNames()) {
            postcard.withString(name, uri.getQueryParameter(name));
        }
        return postcard;
    }

    /** Opens a route (path or gjhealth://cstore URI), or a web address in the web page screen. */
    public void open(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            showWebviewWithUrl(url);
        } else {
            build(url).navigation();
        }
    }

    /** Opens a page of the app's web site by its path. */
    public void openWeb(String path) {
        showWebviewWithUrl(ApiManager.getInstance().getWebURL() + path);
    }

    public void showWebviewWithUrl(String url) {
        build(WEB_PAGE).withString("url", url).navigation();
    }

    public void showChronicDiseaseEditActivity(String name, String patientId, int id) {
        build("/chronicdisease/diseaseEdit").withString("name", name).withString("patientId", patientId)
                .withInt("id", id).navigation();
    }

    public void showBlutoothDevicesIntroduceActivity(String title, int deviceType) {
        build("/device/bluetoothIntroduce").withString("title", title).withInt("deviceType", deviceType).navigation();
    }

    public void showSinoDevicesIntroduceActivity(String title, int deviceType) {
        build("/device/sinoIntroduce").withString("title", title).withInt("deviceType", deviceType).navigation();
    }

    public void showDevicesIntroActivity(int type) {
        build("/device/intro").withInt("type", type).navigation();
    }

    public void showBPInputActivity(String patientId, boolean isEdit, String recordId, ChronicItemBean.ItemBean item,
                                    boolean fromTestType) {
        build("/chronicdisease/bpInput").withString("patientId", patientId).withBoolean("isEdit", isEdit)
                .withString("recordId", recordId).withSerializable("itemBean", item)
                .withBoolean("fromTestType", fromTestType).navigation();
    }

    public void showChronicHistoryActivity(ChronicItemBean.ItemBean item, String patientId, boolean fromTestType) {
        build("/chronicdisease/history").withSerializable("itemBean", item).withString("patientId", patientId)
                .withBoolean("fromTestType", fromTestType).navigation();
    }

    public void showStepInfoActivity(String businessId, String patientId) {
        build("/chronicdisease/stepInfo").withString("businessId", businessId).withString("patientId", patientId)
                .navigation();
    }

    public void showTestTypeActivity(String patientId) {
        build("/ncds/testtype").withString("patientId", patientId).navigation();
    }

    /** Opens the member code scanner; its result carries the scanned text. */
    public void chronicScanner(Activity activity, int requestCode) {
        build(ChronicScannerActivity.PATH).navigation(activity, requestCode);
    }

    /** Opens a patient's record; fromWhereKey chooses its first tab. */
    public void showChronicPatientRecordActivityWithSearchKey(ChronicPatientInfoListBean.ContentBean bean,
                                                              String fromWhereKey, String sourceSearchCode) {
        build("/chronicdisease/patientRecord").withSerializable("patientInfo", bean)
                .withString("fromWhere", fromWhereKey).withString("sourceSearchCode", sourceSearchCode).navigation();
    }

    public void showChronicPatientListActivity() {
        build("/chronicdisease/patientList").navigation();
    }
}
