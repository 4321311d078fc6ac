/*
 * Robolectric tests for the chronic member search screen, run against the local Backend with a
 * signed-in store manager. open waits until the home module list has its two modules, lays the
 * list out so its rows exist, and reads any intent already started. search types a keyword, taps
 * search and waits until either the member card or the empty view is visible. Tests cover the
 * member card and its detection rows, the empty result with book-building, and search history kept
 * across activity instances. They also cover the tag prompt dialogs, each click target's
 * destination, EventBus events posted to the screen, and a result fed back from
 * ChronicScannerActivity.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.activity;

import static cn.ellazo.gjhealth.cstore.TestSupport.await;
import static cn.ellazo.gjhealth.cstore.TestSupport.click;
import static cn.ellazo.gjhealth.cstore.TestSupport.lostPath;
import static cn.ellazo.gjhealth.cstore.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.TestSupport;
import cn.ellazo.gjhealth.cstore.constant.Constant;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicBasicInfoModel;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean.LastDetectResultListBean;
import cn.ellazo.gjhealth.cstore.module.chronic.view.SelectModelDialog;
import cn.ellazo.gjhealth.cstore.module.chronic.view.TagDialog;
import cn.ellazo.gjhealth.cstore.module.main.scan.QRCodeActivityTest;

import net.wujingchao.android.view.SimpleTagImageView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChronicMemberSearchActivityTest {
    private ActivityController<ChronicMemberSearchActivity> controller;
    private ChronicMemberSearchActivity activity;

    @Before
    public void open() throws Exception {
        Backend.start();
        TestSupport.signIn("{\"userId\":\"10086\",\"name\":\"王店长\",\"phone\":\"13912345678\",\"position\":\"店长\"}");
        controller = Robolectric.buildActivity(ChronicMemberSearchActivity.class).setup();
        activity = controller.get();
        // The module list fills from a backend answer after setup, so waiting for 2 items makes
        // child positions 0 and 1 valid for moduleLabels.
        await(() -> activity.rvChronicBasicInfo.getAdapter().getItemCount() == 2);
        // A measure and layout pass is needed before getChildAt returns bound rows, which every
        // home-module check reads.
        layout(activity.rvChronicBasicInfo);
        // Reads any intent started during setup so that later nextStarted calls see only what each
        // test triggers.
        nextStarted();
    }

    private static void layout(View view) {
        // Exactly 1080 pixels wide and at most 4000 high, then laid out at the measured height, so
        // rows are bound for all items that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private void search(String keyword) {
        activity.etInput.setText(keyword);
        click(activity.tvSearch);
        // A hit shows itemMembersearch and a miss shows emptyView, so waiting on either covers
        // both outcomes.
        await(() -> activity.itemMembersearch.getVisibility() == View.VISIBLE || activity.emptyView.getVisibility() == View.VISIBLE);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private GridView moduleLabels(int module) {
        // Finds the label grid inside the bound row at child position module; this relies on the
        // layout pass from open.
        return activity.rvChronicBasicInfo.getChildAt(module).findViewById(R.id.gv_chronic_basic_info);
    }

    @Test
    public void homeModulesShowTheirFiguresAndOpenTheirPages() {
        RecyclerView modules = activity.rvChronicBasicInfo;
        assertEquals("患者咨询", text(modules.getChildAt(0).findViewById(R.id.tv_title)));
        // getView is called on the adapter with no convertView, so the label text is checked on a
        // freshly built cell without laying out the grid.
        assertEquals("签约错失人数", ((TextView) moduleLabels(1).getAdapter().getView(1, null, moduleLabels(1))
                .findViewById(R.id.tv_label_describe)).getText().toString());
        assertEquals("2", ((ChronicBasicInfoModel.LabelsBean)
                moduleLabels(1).getAdapter().getItem(1)).value);

        modules.getChildAt(1).findViewById(R.id.rl_chronic_title).performClick();
        assertEquals("http://127.0.0.1:18080/web/app/MemberTask/MemberTaskPackage", nextStarted().getStringExtra("url"));
        modules.getChildAt(0).findViewById(R.id.rl_chronic_title).performClick();
        assertEquals("/chronicdisease/consult", lostPath());

        // performItemClick with a null view still calls the grid's item click listener with the
        // given position and id.
        moduleLabels(0).performItemClick(null, 0, 0);
        assertEquals(ChronicCustomServiceActivity.class.getName(), nextStarted().getComponent().getClassName());
        moduleLabels(0).performItemClick(null, 1, 1);
        assertTrue(nextStarted().getStringExtra("url").endsWith("/app/Chronicdisease/imService/GroupSendHistory"));
        moduleLabels(1).performItemClick(null, 0, 0);
        // The first label of the second module starts nothing, so nextStarted finds no intent.
        assertNull(nextStarted());
        moduleLabels(1).performItemClick(null, 1, 1);
        assertTrue(nextStarted().getStringExtra("url").endsWith("/app/Chronicdisease/SignatoryCountry/MissSigned"));
    }

    @Test
    public void foundMemberShowsTheCardAndClearingGoesHome() {
        search("13800000001");
        assertEquals("张三", text(activity.tvName));
        assertEquals("男  62岁", text(activity.tvSexAge));
        assertEquals("| HA1001", text(activity.tvPatientNo));
        assertEquals("高血压|糖尿病", text(activity.patientTag));
        assertEquals("高价值会员", text(activity.tvPatientValueTag));
        assertEquals("激活", ((SimpleTagImageView) activity.ivHead).getTagText());
        assertEquals("由李药师提供服务", text(activity.tvService));
        assertEquals(View.VISIBLE, activity.updateAgreementShadow.getVisibility());
        assertEquals(View.VISIBLE, activity.tvFollowPatientAdjust.getVisibility());
        // Expected detection rows in adapter order, written as title=value so each row compares as
        // one string.
        String[] rows = {"血压=135/85", "血糖=6.1", "企微好友=已添加", "随访=查看", "购买服务包=查看", "健康报告解读=填写问卷"};
        assertEquals(rows.length, activity.gvBg.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            LastDetectResultListBean row =
                    (LastDetectResultListBean)
                            activity.gvBg.getAdapter().getItem(i);
            assertEquals(rows[i], row.title + "=" + row.value);
        }
        click(activity.updateAgreementShadow);
        nextStarted();
        // After returning from the agreement page, a pause and resume must leave the card showing
        // the same member.
        controller.pause().resume();
        await(() -> activity.itemMembersearch.getVisibility() == View.VISIBLE);
        assertEquals("张三", text(activity.tvName));
        click(activity.llBgInput);
        nextStarted();

        // Clearing the input alone, without tapping search, returns to the home modules and
        // empties the detection grid. The clicks after it act with no member, so the contract url
        // carries an empty memberId and the new-test screen gets an empty patientId.
        activity.etInput.setText("");
        assertEquals(View.GONE, activity.itemMembersearch.getVisibility());
        assertEquals(View.VISIBLE, activity.llChronicBasicInfo.getVisibility());
        assertEquals(0, activity.gvBg.getAdapter().getCount());
        click(activity.llPills);
        assertEquals("http://127.0.0.1:18080/web/app/purchaseContract/contractPlan?memberId=&businessId=382",
                nextStarted().getStringExtra("url"));
        click(activity.llBgInput);
        assertEquals("", nextStarted().getStringExtra("patientId"));
        // The memberless click leaves no sticky patient event behind for a later screen to pick
        // up.
        assertNull(EventBus.getDefault().getStickyEvent(ChronicPatientInfoListBean.ContentBean.class));
    }

    @Test
    public void otherMemberShowsItsOwnLabels() {
        search("HA1002");
        assertEquals("女  48岁", text(activity.tvSexAge));
        assertEquals("高潜会员", text(activity.tvPatientValueTag));
        assertEquals("未激活", ((SimpleTagImageView) activity.ivHead).getTagText());
        assertEquals(View.GONE, activity.updateAgreementShadow.getVisibility());
        LastDetectResultListBean row =
                (LastDetectResultListBean)
                        activity.gvBg.getAdapter().getItem(0);
        assertEquals("随访=无", row.title + "=" + row.value);
    }

    @Test
    public void unknownMemberOffersBookBuildingForAPhoneNumber() {
        // A phone-shaped keyword the backend does not know, so the empty view appears and the
        // button row stays hidden.
        search("13700000000");
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.llButtons.getVisibility());
        click(activity.btBookbuilding);
        assertEquals("http://127.0.0.1:18080/web/app/dtp/patientFiles?phone=13700000000", nextStarted().getStringExtra("url"));
        // Four digits is not a valid phone number, so book-building shows a toast and starts
        // nothing.
        activity.etInput.setText("1370");
        click(activity.btBookbuilding);
        assertEquals("请输入有效的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void searchRunsFromTheButtonTheKeyboardAndAHistoryChip() {
        // With empty input the search button only shows a toast.
        click(activity.tvSearch);
        assertEquals("请输入手机号或会员卡号", ShadowToast.getTextOfLatestToast());

        activity.etInput.requestFocus();
        // Current focus is set on the shadow by hand so that the editor-action path treats the
        // input as the focused view.
        shadowOf(activity).setCurrentFocus(activity.etInput);
        activity.etInput.setText("HA1002");
        activity.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> "李梅".equals(text(activity.tvName)));

        search("13800000001");
        // The newest search sits at index 0, so child 1 is the earlier keyword. Tapping it refills
        // the input and makes it the presenter's source search code.
        activity.historyFlowLayout.getChildAt(1).performClick();
        await(() -> "李梅".equals(text(activity.tvName)));
        assertEquals("HA1002", activity.etInput.getText().toString());
        assertEquals("HA1002", activity.getPresenter().getSourceSearchCode());
    }

    @Test
    public void historyKeepsFifteenNewestAcrossRestartsAndHidesAndClears() {
        // 17 searches against a limit of 15. Keys end in 'a' through 'q', so 'q' is newest and 'a'
        // and 'b' must be dropped.
        for (int i = 0; i < 17; i++) {
            search("1390000000" + (char) ('a' + i));
        }
        assertEquals(15, activity.historyFlowLayout.getChildCount());
        assertEquals("1390000000q", text(activity.historyFlowLayout.getChildAt(0)));
        // Destroying the screen and building a new instance shows the history is stored outside
        // the activity, not only in its views.
        controller.pause().stop().destroy();

        activity = Robolectric.buildActivity(ChronicMemberSearchActivity.class).setup().get();
        assertEquals(15, activity.historyFlowLayout.getChildCount());
        // Focus gained again after being lost must still bring the history panel up.
        activity.etInput.requestFocus();
        activity.etInput.clearFocus();
        activity.etInput.requestFocus();
        assertEquals(View.VISIBLE, activity.historyContainer.getVisibility());
        // Any text hides the panel, and emptying the input shows it again.
        activity.etInput.setText("1");
        assertEquals(View.GONE, activity.historyContainer.getVisibility());
        activity.etInput.setText("");
        assertEquals(View.VISIBLE, activity.historyContainer.getVisibility());
        // Back with the panel open only hides the panel; the activity keeps running.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.historyContainer.getVisibility());
        assertTrue(!activity.isFinishing());

        activity.etInput.performClick();
        assertEquals(View.VISIBLE, activity.historyContainer.getVisibility());
        int[] at = new int[2];
        activity.llButtons.getLocationOnScreen(at);
        // A touch-down 5 pixels inside the top-left corner of llButtons lands away from the input
        // and must hide the history panel.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        assertEquals(View.GONE, activity.historyContainer.getVisibility());

        activity.ivDeleteAll.performClick();
        assertEquals(0, activity.historyFlowLayout.getChildCount());
        assertEquals("已清空搜索历史", ShadowToast.getTextOfLatestToast());
        // After delete-all there is nothing to list, so clicking the input no longer opens the
        // panel.
        activity.etInput.performClick();
        assertEquals(View.GONE, activity.historyContainer.getVisibility());
    }

    @Test
    public void tagPromptRemindsOrOpensTheEditorOrThePicker() {
        // This member's search raises a TagDialog asynchronously. Confirming opens a two-item
        // SelectModelDialog whose list is the first child of its content view.
        search("13800000002");
        await(() -> ShadowDialog.getLatestDialog() instanceof TagDialog);
        TagDialog prompt = (TagDialog) ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_yes).performClick();
        SelectModelDialog picker = (SelectModelDialog) ShadowDialog.getLatestDialog();
        ListView items = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, items.getAdapter().getCount());
        items.performItemClick(null, 1, 1);
        assertEquals("/chronicdisease/diseaseEdit", lostPath());

        search("13800000001");
        // The wait also requires a different dialog instance, so the prompt from the first search
        // cannot satisfy it.
        await(() -> ShadowDialog.getLatestDialog() instanceof TagDialog && ShadowDialog.getLatestDialog() != prompt);
        TagDialog single = (TagDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) single.findViewById(R.id.cb_no_remind)).setChecked(true);
        single.findViewById(R.id.btn_yes).performClick();
        assertEquals("/chronicdisease/diseaseEdit", lostPath());
        TestSupport.awaitRequests();
        long prompts = TestSupport.shownDialogs(TagDialog.class);
        activity.etInput.setText("");
        search("13800000001");
        TestSupport.awaitRequests();
        assertEquals(prompts, TestSupport.shownDialogs(TagDialog.class));
    }

    @Test
    public void clickTargetsOpenTheirScreens() {
        search("13800000001");
        // Reads any intent left from the search so the next read belongs to the card click.
        nextStarted();
        click(activity.itemLayout);
        Intent record = nextStarted();
        assertEquals(ChronicPatientDetailActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(Constant.FROMINPUT, record.getStringExtra("fromWhere"));
        assertEquals("13800000001", record.getStringExtra("sourceSearchCode"));
        // 90001 is the memberId of the member this search returns, as also used in the contract
        // and agreement urls below.
        assertEquals(90001, ((ChronicPatientInfoListBean.ContentBean) record.getSerializableExtra("patientInfo")).memberId);
        click(activity.llInfo);
        assertEquals("/chronicdisease/stepInfo", lostPath());
        click(activity.llPills);
        assertEquals("http://127.0.0.1:18080/web/app/purchaseContract/contractPlan?memberId=90001&businessId=382",
                nextStarted().getStringExtra("url"));
        click(activity.llQuickEntry);
        assertTrue(nextStarted().getStringExtra("url").endsWith("/app/detection/detail"));
        click(activity.llBgInput);
        Intent newTest = nextStarted();
        assertEquals(ChronicTestTypeActivity.class.getName(), newTest.getComponent().getClassName());
        assertEquals("1001", newTest.getStringExtra("patientId"));
        // The sticky patient posted for the new-test screen carries fromSearch BPMTEST.
        assertEquals(Constant.BPMTEST, EventBus.getDefault().getStickyEvent(
                ChronicPatientInfoListBean.ContentBean.class).fromSearch);
        click(activity.tvFollowPatientAdjust);
        // ids is the patient id, and telephone is the signed-in user's phone from open, not the
        // member's.
        assertEquals("http://127.0.0.1:18080/web/app/dtp/followDetail?ids=1001&telephone=13912345678&checkType=0&tabIndex=0&flag=true&source=chronic",
                nextStarted().getStringExtra("url"));
        click(activity.titleQr);
        assertEquals(ChronicQrCodeKtActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity.titleNotice);
        // The scanner is started for a result, so it is read from the for-result queue instead of
        // nextStarted.
        assertEquals(ChronicScannerActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        click(activity.qr_service_pack);
        // The service-pack scan is started for a result with request code 2.
        assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        click(activity.serviceFamilyCare);
        assertEquals("http://127.0.0.1:18080/web/app/family/familyManagement", nextStarted().getStringExtra("url"));
        click(activity.updateAgreementShadow);
        assertEquals("http://127.0.0.1:18080/web/app/dtp/updateProtocol?memberId=90001&businessId=382&phone=13800000001",
                nextStarted().getStringExtra("url"));
        click(activity.btChroincPatient);
        assertEquals("/chronicdisease/patientList", lostPath());
        // Toast count before the talk click; the same count once requests settle means the click
        // raised no toast.
        int toasts = ShadowToast.shownToastCount();
        click(activity.imTalk);
        TestSupport.awaitRequests();
        assertEquals(toasts, ShadowToast.shownToastCount());
        click(activity.llDiseaseManager);
        await(() -> ShadowDialog.getLatestDialog() instanceof SelectModelDialog);
        click(activity.imgBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detectionRowsOpenTheRecordOrTheQuestionnaire() {
        search("13800000001");
        GridView rows = activity.gvBg;
        // The grid is laid out like the home list before its cells are built from the adapter.
        layout(rows);
        // Indices follow the six rows of this member: 5 is the health report questionnaire, 4 the
        // service package and 3 the follow-up row.
        rows.getAdapter().getView(5, null, rows).performClick();
        assertTrue(nextStarted().getStringExtra("url").startsWith(
                "http://127.0.0.1:18080/web/app/healthReport/questionnaire?memberId=90001&memberName=张三"));
        rows.getAdapter().getView(4, null, rows).performClick();
        assertEquals("fragment_server_pack", nextStarted().getStringExtra("fromWhere"));
        rows.getAdapter().getView(3, null, rows).performClick();
        assertEquals(Constant.VISITTASK, nextStarted().getStringExtra("fromWhere"));
    }

    @Test
    public void eventsFillClearOrRequeryTheInput() {
        // A plain string event only fills the input, and the empty view is showing. The member
        // card appears only after the FROMINPUT event asks the screen to search again.
        EventBus.getDefault().post("13800000002");
        assertEquals("13800000002", activity.etInput.getText().toString());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        EventBus.getDefault().post(Constant.FROMINPUT);
        await(() -> "李梅".equals(text(activity.tvName)));
        // Both the "clear" string and CLEARINPUT empty the input.
        EventBus.getDefault().post("clear");
        assertEquals("", activity.etInput.getText().toString());
        activity.etInput.setText("x");
        EventBus.getDefault().post(Constant.CLEARINPUT);
        assertEquals("", activity.etInput.getText().toString());
    }

    @Test
    public void scannedMemberCardShowsThatMember() {
        // Camera permission is granted first so the scanner activity can be set up.
        QRCodeActivityTest.grantCamera();
        click(activity.titleNotice);
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The search screen is paused and stopped while the scanner runs, then restarted and
        // resumed after the scanner finishes with result C90002; the scanned member must then
        // appear.
        controller.pause().stop();
        ChronicScannerActivity scanner = Robolectric.buildActivity(ChronicScannerActivity.class, scan).setup().get();
        QRCodeActivityTest.scanner(scanner).onFrameDecoded("C90002");
        await(scanner::isFinishing);
        assertEquals("C90002", shadowOf(scanner).getResultIntent().getStringExtra("result"));
        controller.restart().resume();
        await(() -> "李梅".equals(text(activity.tvName)) && activity.itemMembersearch.getVisibility() == View.VISIBLE);
    }
}
