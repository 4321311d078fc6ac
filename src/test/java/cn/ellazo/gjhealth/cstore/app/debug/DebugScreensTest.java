/*
 * Drives the debug screen through Robolectric: its settings rows, its handling of gjhealth links,
 * the start command's launch, and the entry list of demo cases. Each check clicks a view with
 * TestSupport.click so that posted work runs. It then reads what the app did through the next
 * started intent, the latest toast, the clipboard, a cookie or a cache file. Routes that no screen
 * serves are checked by the path named in the lost-route toast.
 */
package cn.ellazo.gjhealth.cstore.app.debug;

import static cn.ellazo.gjhealth.cstore.TestSupport.click;
import static cn.ellazo.gjhealth.cstore.TestSupport.lostPath;
import static cn.ellazo.gjhealth.cstore.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.StartApp;
import cn.ellazo.gjhealth.cstore.base.BaseWebViewActivity;
import cn.ellazo.gjhealth.cstore.base.NativeWebActivity;
import cn.ellazo.gjhealth.cstore.module.chronic.activity.ChronicMemberSearchActivity;
import cn.ellazo.gjhealth.cstore.module.chronic.activity.ChronicPatientDetailActivity;

import com.huawei.hms.hmsscankit.ScanKitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    private static DebugActivity open(Intent intent) {
        // setup takes the activity through create, start and resume, so its views can be found as
        // soon as it returns.
        return Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
    }

    /** Lets an app on this device handle VIEW intents for the uri's scheme. */
    private static void installViewer(String uri) {
        // After this call, package manager queries for a VIEW intent with exactly this uri find
        // the viewer app. Before it, the same click finds no handler.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer.app";
        info.activityInfo.name = "viewer.app.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void launcherShowsTheSettingsAndItsRowsWork() throws Exception {
        DebugActivity activity = open(new Intent(Intent.ACTION_MAIN));
        assertEquals("http://127.0.0.1:18080", ((TextView) activity.findViewById(R.id.tv_env)).getText().toString());
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version_debug)).getText().toString());

        click(activity.findViewById(R.id.rl_demo_list));
        // The demo-list row's intent carries page=entryList, the same extra that the entry-list
        // test opens the screen with.
        assertEquals("entryList", nextStarted().getStringExtra("page"));
        click(activity.findViewById(R.id.layout_webview));
        Intent web = nextStarted();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/web", web.getStringExtra("url"));
        click(activity.findViewById(R.id.layout_native_webview));
        assertEquals(NativeWebActivity.class.getName(), nextStarted().getComponent().getClassName());

        // With no app for market links, the click shows a toast. Once installViewer registers one,
        // the same click starts a VIEW intent with the market uri.
        click(activity.findViewById(R.id.layout_open_market));
        assertEquals("没有可用的应用市场", ShadowToast.getTextOfLatestToast());
        installViewer("market://details?id=cn.ellazo.gjhealth.cstore");
        click(activity.findViewById(R.id.layout_open_market));
        assertEquals("market://details?id=cn.ellazo.gjhealth.cstore", nextStarted().getDataString());

        // A cookie and a cache file are created first, so the test can see the clear row remove
        // both.
        CookieManager.getInstance().setCookie("http://127.0.0.1:18080", "sid=1");
        File cached = new File(activity.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        click(activity.findViewById(R.id.rl_http_clear));
        assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1:18080"));
        assertFalse(cached.exists());
        assertEquals("已清除Cookie和缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startCommandStartsTheLauncherOrALinksScreen() throws Exception {
        // A null uri launches through the launcher intent. The two links resolve through the app's
        // intent filters, and the record screen shows the patient name that the backend started by
        // launch answers with.
        assertEquals(DebugActivity.class, StartApp.launch(null).getClass());
        assertTrue(StartApp.launch("gjhealth://cstore/membersearch/index") instanceof ChronicMemberSearchActivity);
        android.app.Activity record = StartApp.launch("gjhealth://cstore/chronicdisease/patientRecord?phoneNumber=13800000001");
        assertTrue(record instanceof ChronicPatientDetailActivity);
        assertTrue(StartApp.visibleTexts(record.getWindow().getDecorView()).contains("张三"));
    }

    @Test
    public void gjhealthLinksOpenTheirRoute() {
        DebugActivity activity = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("gjhealth://cstore/hybrid/integral/integralExchange?url=http://a.example/p")));
        // The screen finishes itself once it has started the route. The link's url query parameter
        // is passed on as the url extra.
        assertTrue(activity.isFinishing());
        Intent route = nextStarted();
        assertEquals(NativeWebActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("http://a.example/p", route.getStringExtra("url"));
    }

    @Test
    public void entryListShowsAllRowsAndEachRowRunsItsCase() {
        DebugActivity activity = open(new Intent().putExtra("page", "entryList"));
        RecyclerView rows = activity.findViewById(R.id.rv_enter_list);
        // There are seventeen rows. Positions start at 0, so position 16 is the row labelled 17.
        assertEquals(17, rows.getAdapter().getItemCount());
        assertEquals("17.会员VIP服务", row(rows, 16).getText().toString());

        click(row(rows, 0));
        assertEquals("http://127.0.0.1:18080/web/app/SignUp/index?registerId=3", nextStarted().getStringExtra("url"));
        click(row(rows, 16));
        assertEquals("https://mobile-test.example/app/MemberServices/index?env=prod", nextStarted().getStringExtra("url"));
        // lost[i - 1] is the lost path expected for row i, for rows 1 to 8. Rows 1 and 2 share a
        // path. Row 4's null skips it here, because that row shows a toast, which is checked
        // below.
        String[] lost = {"/uniapp/index", "/uniapp/index", "/hybrid/FullScreenWeb", null, "/member/address",
                "/achievement/excelnew", "/react/index", "/achievement/detail"};
        for (int i = 1; i < 9; i++) {
            if (lost[i - 1] != null) {
                click(row(rows, i));
                assertEquals(lost[i - 1], lostPath());
            }
        }
        // Rows 14 and 15 also lead to routes that no screen serves.
        click(row(rows, 14));
        assertEquals("/multiQR/index", lostPath());
        click(row(rows, 15));
        assertEquals("/QR/index", lostPath());

        click(row(rows, 4));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("定位"));

        click(row(rows, 10));
        assertEquals(ScanKitActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Row 12 puts a share text on the clipboard. With no handler for its app link it shows a
        // toast; after installViewer, the same click starts the link.
        click(row(rows, 12));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("6.99 复制打开抖音"));
        assertEquals("未安装抖音", ShadowToast.getTextOfLatestToast());
        installViewer("snssdk1128://main");
        click(row(rows, 12));
        assertEquals("snssdk1128://main", nextStarted().getDataString());

        // Row 13 opens a web page in an outside app, so a viewer has to be registered for that
        // exact uri first.
        installViewer("https://mobile-test.example/CStoreAppDownload");
        click(row(rows, 13));
        assertEquals("https://mobile-test.example/CStoreAppDownload", nextStarted().getDataString());
        // Every earlier intent has already been taken by nextStarted, so null here shows that
        // neither row 9 nor row 11 started a screen.
        click(row(rows, 9));
        click(row(rows, 11));
        assertNull(nextStarted());
    }

    /** The row at the position, with the list laid out tall enough for all rows. */
    private static TextView row(RecyclerView rows, int position) {
        // Laying the list out 20000 px tall puts all 17 rows on screen. A row outside the laid-out
        // area would have no holder, and findViewHolderForAdapterPosition would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        // Runs any layout work posted to the main looper before the holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (TextView) rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
