/*
 * Robolectric tests for ChronicTestTypeActivity, which is opened with a patientId extra and
 * checked once its requests have settled. The tests cover the two item grids, the device rows, the
 * reminder dialog for unfinished plans and closing the screen through an EventBus MessageEvent.
 * Each test reads the screens the activity starts through TestSupport.nextStarted. It also reads
 * the sticky String events the activity leaves on the default EventBus, which the test clears
 * itself between steps.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.activity;

import static cn.ellazo.gjhealth.cstore.TestSupport.awaitRequests;
import static cn.ellazo.gjhealth.cstore.TestSupport.click;
import static cn.ellazo.gjhealth.cstore.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import android.app.AlertDialog;

import backend.Backend;
import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.TestSupport;
import cn.ellazo.gjhealth.cstore.constant.Constant;
import cn.ellazo.gjhealth.cstore.module.app.bean.MessageEvent;
import cn.ellazo.gjhealth.cstore.module.chronic.dialog.FollowDialogManager;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicItemBean;

import com.gjhealth.library.http.GHttp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChronicTestTypeActivityTest {
    @Before
    public void start() throws Exception {
        // Before any screen is built, the backend is started, employee emp-1 is signed in and
        // FollowDialogManager is given patient 1001 with member 90001. The member id resurfaces as
        // patientUserId in the plan URL checked further down.
        Backend.start();
        TestSupport.signIn("{\"userId\":\"emp-1\"}");
        FollowDialogManager.INSTANCE.setContentBean(TestSupport.patient("{\"id\":1001,\"memberId\":90001}"));
        // The input, history and device introduction screens that the clicks below start sit under
        // these chronicdisease and device route paths.
        TestSupport.probeRoutes("chronicdisease", "/chronicdisease/bpInput", "/chronicdisease/history");
        TestSupport.probeRoutes("device", "/device/bluetoothIntroduce", "/device/sinoIntroduce", "/device/intro");
    }

    /**
     * setup() drives the activity through its start-up lifecycle, then awaitRequests lets its
     * network work finish so the grids and any dialog hold loaded data. An empty patientId is also
     * passed by some tests.
     */
    private static ChronicTestTypeActivity open(String patientId) {
        ChronicTestTypeActivity activity = Robolectric.buildActivity(ChronicTestTypeActivity.class,
                new Intent().putExtra("patientId", patientId)).setup().get();
        awaitRequests();
        return activity;
    }

    @Test
    public void gridsShowTheItemsAndOpenTheInputOrTheHistory() {
        ChronicTestTypeActivity activity = open("1001");
        // With data loaded, the test-type grid holds three items and the history grid holds two.
        // Position 1 maps to BG in the input grid and to HB in the history grid.
        assertEquals(3, activity.gvTestType.getAdapter().getCount());
        assertEquals(2, activity.gvHistoryTestType.getAdapter().getCount());
        activity.gvTestType.performItemClick(null, 1, 1);
        Intent input = nextStarted();
        assertEquals("1001", input.getStringExtra("patientId"));
        assertEquals("BG", ((ChronicItemBean.ItemBean) input.getSerializableExtra("itemBean")).itemCode);
        activity.gvHistoryTestType.performItemClick(null, 1, 1);
        Intent history = nextStarted();
        assertEquals("HB", ((ChronicItemBean.ItemBean) history.getSerializableExtra("itemBean")).itemCode);
        assertEquals("1001", history.getStringExtra("patientId"));

        GHttp.init("http://127.0.0.1:9", "http://127.0.0.1:9");
        activity = open("1001");
        assertEquals(View.GONE, activity.gvTestType.getVisibility());
        assertEquals(View.GONE, activity.gvHistoryTestType.getVisibility());
    }

    @Test
    public void deviceRowsPostThePatientAndOpenTheirIntroduction() {
        ChronicTestTypeActivity activity = open("1001");
        // Each row holds a view id, the expected title string and the expected deviceType extra.
        // For example, tv_sinocare_test must start an intro titled sino_ug11 with deviceType 50.
        // Two rows share deviceType 7, so only the title tells them apart.
        Object[][] rows = {
                {R.id.tv_hemoglobin_test, R.string.string_ez2_hemoglobin, 7}, {R.id.tv_bg_yuwell_305b, R.string.string_bg_305b_yuwell, 10},
                {R.id.tv_new_hemoglobin_test, R.string.string_m12_hemoglobin, 8}, {R.id.tv_bp_yuwell_ye650d, R.string.string_bp_ye650d_yuwell, 9},
                {R.id.tv_bp_yuwell_oxy, R.string.string_bp_yuwell_oxy, 13}, {R.id.tv_sinocare_bp_test, R.string.sino_bp_ba_803, 7},
                {R.id.tv_sinocare_hxj, R.string.sino_hxj_a1, 18}, {R.id.tv_sinocare_test, R.string.sino_ug11, 50},
                {R.id.tv_sinocare_slx_test, R.string.sino_slx_120, 13}, {R.id.tv_sinocare_pch_50, R.string.sino_pch_50, 51}};
        for (Object[] row : rows) {
            // Sticky events are cleared before every click, so the patient id read back can only
            // have come from this row.
            EventBus.getDefault().removeAllStickyEvents();
            click(activity.findViewById((int) row[0]));
            Intent intro = nextStarted();
            assertEquals(activity.getString((int) row[1]), intro.getStringExtra("title"));
            assertEquals(row[2], intro.getIntExtra("deviceType", -1));
            assertEquals("1001", EventBus.getDefault().getStickyEvent(String.class));
        }
        // The sugar and blood-pressure rows are checked by a type extra instead of a title.
        click(activity.tvSugarTest);
        assertEquals(Constant.BGMTEST, nextStarted().getIntExtra("type", -1));
        click(activity.tvBpTest);
        assertEquals(Constant.BPMTEST, nextStarted().getIntExtra("type", -1));

        // Clearing first makes the null below show that an empty patientId posts no sticky patient
        // event, though the intro still opens.
        EventBus.getDefault().removeAllStickyEvents();
        activity = open("");
        click(activity.tvSinocareTest);
        assertEquals(activity.getString(R.string.sino_ug11), nextStarted().getStringExtra("title"));
        assertNull(EventBus.getDefault().getStickyEvent(String.class));
    }

    @Test
    public void reminderListsUnfinishedPlansAndOpensTheChosenOne() {
        // Signed in as user 10086, the screen shows the reminder dialog. The emp-1 check at the
        // end of this test shows no new dialog for that user.
        TestSupport.signIn("{\"userId\":\"10086\"}");
        ChronicTestTypeActivity activity = open("1001");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        LinearLayout plans = dialog.findViewById(R.id.ll_plans_container);
        assertEquals(2, plans.getChildCount());
        RadioButton first = plans.getChildAt(0).findViewById(R.id.rb_plan);
        RadioButton second = plans.getChildAt(1).findViewById(R.id.rb_plan);
        assertEquals("高血压管理计划 (2个未完成检测)",
                ((TextView) plans.getChildAt(0).findViewById(R.id.tv_plan_title)).getText().toString());
        ViewGroup tasks = plans.getChildAt(0).findViewById(R.id.ll_plan_tasks);
        assertEquals("心率", ((TextView) tasks.getChildAt(1)).getText().toString());
        // The first plan starts checked, and picking the second unchecks it, so the radio buttons
        // act as one choice across rows. Going to input then uses the second plan's ids, R12 and
        // P2, with member 90001.
        assertTrue(first.isChecked());
        second.performClick();
        assertFalse(first.isChecked());
        assertTrue(second.isChecked());
        dialog.findViewById(R.id.btn_go_input).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("http://127.0.0.1:18080/web/app/Chronicdisease/HealthPlan?planRecordId=R12&planId=P2&patientUserId=90001",
                nextStarted().getStringExtra("url"));

        activity = open("1001");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());

        // Because shownDialogs is counted before these two opens, an equal count afterwards proves
        // that neither an empty patientId nor user emp-1 shows a reminder.
        long reminders = TestSupport.shownDialogs(AlertDialog.class);
        open("");
        TestSupport.signIn("{\"userId\":\"emp-1\"}");
        open("1001");
        assertEquals(reminders, TestSupport.shownDialogs(AlertDialog.class));
    }

    @Test
    public void testTypeEventClosesTheScreen() {
        ChronicTestTypeActivity activity = open("1001");
        // A MessageEvent with code 0 leaves the screen open, and only Constant.CHRONICTESTTYPE
        // finishes it.
        EventBus.getDefault().post(new MessageEvent("", 0));
        assertFalse(activity.isFinishing());
        EventBus.getDefault().post(new MessageEvent("", Constant.CHRONICTESTTYPE));
        assertTrue(activity.isFinishing());
        // This line only runs the back-button click on a fresh screen, and nothing is asserted on
        // it.
        click(open("1001").imgBack);
    }
}
