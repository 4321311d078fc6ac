/*
 * Checks, under Robolectric, how DTPPatientDetailActivity fills its header, tag labels, tabs and
 * menus from a patient passed in the Intent or fetched by phone, and which pages its buttons
 * start. Each test first starts the in-process backend and signs in user 10086. It then builds the
 * activity from an Intent carrying either a patient parsed by TestSupport.patient or a phone
 * number. Started pages are read one at a time with nextStarted. Work that finishes on its own
 * later is waited for with await or awaitRequests before asserting. The ZHAO_LIU patient and the
 * indicator title helper come from ChronicPatientDetailActivityTest.
 */
package cn.ellazo.gjhealth.cstore.module.dtp;

import static cn.ellazo.gjhealth.cstore.TestSupport.await;
import static cn.ellazo.gjhealth.cstore.TestSupport.click;
import static cn.ellazo.gjhealth.cstore.TestSupport.lostPath;
import static cn.ellazo.gjhealth.cstore.TestSupport.nextStarted;
import static cn.ellazo.gjhealth.cstore.TestSupport.patient;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.Backend;
import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.TestSupport;
import cn.ellazo.gjhealth.cstore.module.app.bean.MessageEvent;
import cn.ellazo.gjhealth.cstore.module.chronic.view.SelectModelDialog;
import cn.ellazo.gjhealth.cstore.module.chronic.view.TagDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DTPPatientDetailActivityTest {
    /**
     * Id 1001 becomes patientId in the healthDoc and addNewDetect URLs, and telephone becomes the
     * phone parameter of the drug-record URL. The two tags differ in jumpUrl, one set and one
     * empty. The first test checks each label's text and that clicking the first label opens its
     * jumpUrl.
     */
    private static final String ZHANG_SAN = "{\"id\":1001,\"memberId\":90001,\"name\":\"张三\",\"sex\":1,\"age\":62,"
            + "\"telephone\":\"13800000001\",\"employeeUserName\":\"\",\"createdByType\":2,"
            + "\"tagList\":[{\"tagName\":\"高血压\",\"jumpUrl\":\"/app/t\"},{\"tagName\":\"糖尿病\",\"jumpUrl\":\"\"}]}";

    /**
     * Backend.start returns at once when a server is already up, so calling it before every test
     * is cheap. The signed-in userId 10086 reappears as the userId parameter of the drug-record
     * URL.
     */
    @Before
    public void signIn() throws Exception {
        Backend.start();
        TestSupport.signIn("{\"userId\":\"10086\"}");
    }

    /**
     * setup() drives the activity through create, start and resume and makes it visible, so views
     * and tabs are bound before any assertion reads them.
     */
    private static DTPPatientDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(DTPPatientDetailActivity.class, intent).setup().get();
    }

    @Test
    public void patientFromTheIntentFillsTheHeaderTabsAndMenu() {
        DTPPatientDetailActivity activity = open(new Intent().putExtra("patientInfo", patient(ZHANG_SAN)));
        assertEquals("张三", activity.tvName.getText().toString());
        assertEquals("男  62岁", activity.tvSexAge.getText().toString());
        assertEquals(View.GONE, activity.tvService.getVisibility());
        assertEquals("高血压 > ｜", ((TextView) activity.patientTag.getChildAt(0)).getText().toString());
        assertEquals("糖尿病", ((TextView) activity.patientTag.getChildAt(1)).getText().toString());
        // A click on the first label starts a page whose url extra is that tag's jumpUrl.
        activity.patientTag.getChildAt(0).performClick();
        assertEquals("/app/t", nextStarted().getStringExtra("url"));
        assertEquals(View.VISIBLE, activity.llMenu.getVisibility());
        assertEquals(3, activity.classViewpager.getAdapter().getCount());
        assertEquals("用药记录", activity.classViewpager.getAdapter().getPageTitle(1));
        // Clicking title 2 of the indicator moves the pager to page 2, which shows that the
        // indicator drives the pager.
        cn.ellazo.gjhealth.cstore.module.chronic.activity.ChronicPatientDetailActivityTest.title(activity.magicIndicator, 2).performClick();
        assertEquals(2, activity.classViewpager.getCurrentItem());

        // For ZHAO_LIU the full menu row is hidden and the other row is shown instead. Its buttons
        // build the same detect and health-doc URLs, carrying patientId 1003.
        activity = open(new Intent().putExtra("patientInfo", patient(
                cn.ellazo.gjhealth.cstore.module.chronic.activity.ChronicPatientDetailActivityTest.ZHAO_LIU)));
        assertEquals(View.GONE, activity.llMenu.getVisibility());
        assertEquals(View.VISIBLE, activity.llMenuHide.getVisibility());
        click(activity.findViewById(R.id.linear_new_build_hide));
        assertTrue(nextStarted().getStringExtra("url").endsWith("/app/dtpSecond/addNewDetect?type=9&detectItem=9&patientId=1003"));
        click(activity.findViewById(R.id.linear_edit_info_hide));
        assertTrue(nextStarted().getStringExtra("url").endsWith("/app/dtpSecond/healthDoc?type=9&detectItem=9&patientId=1003"));
    }

    @Test
    public void patientByPhoneIsFetchedOnItsTab() {
        // selectIndex is passed as the String "2". With no patientInfo extra, the patient is
        // fetched by phone in the background, so the name is awaited rather than read at once.
        DTPPatientDetailActivity activity = open(new Intent().putExtra("phoneNumber", "13800000002")
                .putExtra("selectIndex", "2").putExtra("dtpFlag", true));
        await(() -> "李梅".equals(activity.tvName.getText().toString()));
        assertEquals("女  48岁", activity.tvSexAge.getText().toString());
        assertEquals(3, activity.classViewpager.getAdapter().getCount());
    }

    @Test
    public void actionsOpenTheDrugRecordHealthDocAndNewDetectPages() {
        TestSupport.signIn("{\"userId\":\"10086\"}");
        DTPPatientDetailActivity activity = open(new Intent().putExtra("patientInfo", patient(ZHANG_SAN)));
        click(activity.findViewById(R.id.linear_drug));
        // Host and port 18080 match the backend's port. The phone is ZHANG_SAN's telephone and
        // userId is the signed-in 10086.
        assertEquals("http://127.0.0.1:18080/web/app/dtpSecond/patientDrugRecord?businessId=382&storeId=S01&phone=13800000001"
                + "&curStoreErpCode=null&userId=10086", nextStarted().getStringExtra("url"));
        click(activity.findViewById(R.id.linear_edit_info));
        assertEquals("http://127.0.0.1:18080/web/app/dtpSecond/healthDoc?type=9&detectItem=9&patientId=1001",
                nextStarted().getStringExtra("url"));
        click(activity.tvTitleRight);
        assertEquals("http://127.0.0.1:18080/web/app/dtpSecond/addNewDetect?type=9&detectItem=9&patientId=1001",
                nextStarted().getStringExtra("url"));
        click(activity.tvNewDisease);
        // The SelectModelDialog from tvNewDisease appears after a delay, so it is awaited.
        await(() -> ShadowDialog.getLatestDialog() instanceof SelectModelDialog);
        click(activity.ivWhiteBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tagPromptCanBeSilencedAndEventsMoveTheTabs() {
        // A request switched to mock finds no server, so only the real API can record the choice.
        com.gjhealth.library.http.GHttp.init(com.gjhealth.library.http.GHttp.getBaseUrl(), "http://127.0.0.1:9");
        DTPPatientDetailActivity activity = open(new Intent().putExtra("patientInfo", patient(
                cn.ellazo.gjhealth.cstore.module.chronic.activity.ChronicPatientDetailActivityTest.ZHAO_LIU)));
        // ZHAO_LIU opens with a TagDialog prompt that appears after a delay.
        await(() -> ShadowDialog.getLatestDialog() instanceof TagDialog);
        TagDialog prompt = (TagDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) prompt.findViewById(R.id.cb_no_remind)).setChecked(true);
        prompt.findViewById(R.id.btn_yes).performClick();
        assertEquals("/chronicdisease/diseaseEdit", lostPath());
        // Waiting lets the neverCheckTag request finish, so the backend has recorded the choice
        // before the patient is opened again.
        TestSupport.awaitRequests();
        // The TagDialog count taken here must not grow when the same patient is reopened, because
        // the backend now answers the tag check with showFlag false.
        long prompts = TestSupport.shownDialogs(TagDialog.class);
        activity = open(new Intent().putExtra("patientInfo", patient(
                cn.ellazo.gjhealth.cstore.module.chronic.activity.ChronicPatientDetailActivityTest.ZHAO_LIU)));
        TestSupport.awaitRequests();
        assertEquals(prompts, TestSupport.shownDialogs(TagDialog.class));

        // A "DTP" event moves the pager to item 1, and the "updateInfo" event that follows leaves
        // it there.
        EventBus.getDefault().post(new MessageEvent("DTP", 0));
        assertEquals(1, activity.classViewpager.getCurrentItem());
        EventBus.getDefault().post(new MessageEvent("updateInfo", 0));
        assertEquals(1, activity.classViewpager.getCurrentItem());
    }
}
