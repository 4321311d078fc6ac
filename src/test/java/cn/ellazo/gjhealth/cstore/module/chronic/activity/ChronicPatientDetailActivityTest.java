/*
 * Robolectric tests for the chronic patient detail screen, with the local Backend started and a
 * user signed in before each test. open builds the activity from an intent and advances the main
 * looper 400 ms so delayed work from setup runs. row and title walk the tab navigator's views down
 * to the title TextViews. The patient arrives either as a patientInfo extra built by
 * TestSupport.patient from JSON, or as a phoneNumber extra that the screen fetches. Tests cover
 * the header, tabs, follow status and header collapse, the tag prompt with its no-remind choice,
 * the action buttons and phone call, and EventBus events, which onPosted records once the test
 * registers itself.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.activity;

import static cn.ellazo.gjhealth.cstore.TestSupport.await;
import static cn.ellazo.gjhealth.cstore.TestSupport.click;
import static cn.ellazo.gjhealth.cstore.TestSupport.lostPath;
import static cn.ellazo.gjhealth.cstore.TestSupport.nextStarted;
import static cn.ellazo.gjhealth.cstore.TestSupport.patient;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backend.Backend;
import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.TestSupport;
import cn.ellazo.gjhealth.cstore.constant.Constant;
import cn.ellazo.gjhealth.cstore.module.app.bean.MessageEvent;
import cn.ellazo.gjhealth.cstore.module.chronic.view.SelectModelDialog;
import cn.ellazo.gjhealth.cstore.module.chronic.view.TagDialog;
import cn.ellazo.gjhealth.cstore.module.chronic.view.TelephoneDialog;

import com.gjhealth.library.http.GHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChronicPatientDetailActivityTest {
    /**
     * Header checks depend on these fields. sex 1 with age 62 shows as 男  62岁, and
     * miniProgramLoginStaus 1 shows 激活. Only the second tag has a jumpUrl, so only it is drawn
     * with > and opens a page.
     */
    static final String ZHANG_SAN = "{\"id\":1001,\"memberId\":90001,\"name\":\"张三\",\"sex\":1,\"age\":62,"
            + "\"telephone\":\"13800000001\",\"employeeUserName\":\"李药师\",\"miniProgramLoginStaus\":1,\"createdByType\":2,"
            + "\"headUrl\":\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGM4YWMDRAwQCgAlPgUBdJmUYAAAAABJRU5ErkJggg==\","
            + "\"tagList\":[{\"tagName\":\"高血压\",\"jumpUrl\":\"\"},{\"tagName\":\"糖尿病\",\"jumpUrl\":\"/app/chronic/tag?id=2\"}]}";
    /**
     * Has no telephone, which the call test uses to reach the no-phone toast.
     */
    public static final String ZHAO_LIU = "{\"id\":1003,\"memberId\":90003,\"name\":\"赵六\",\"sex\":0,\"age\":70,\"createdByType\":1}";
    private final List<String> posted = new ArrayList<>();

    /**
     * Collects every String posted on the default EventBus, but only after the back-button test
     * registers this instance.
     */
    @Subscribe
    public void onPosted(String event) {
        posted.add(event);
    }

    @Before
    public void signIn() throws Exception {
        Backend.start();
        TestSupport.signIn("{\"userId\":\"10086\",\"name\":\"王店长\",\"phone\":\"13912345678\"}");
    }

    private static ChronicPatientDetailActivity open(Intent intent) {
        ChronicPatientDetailActivity activity = Robolectric.buildActivity(ChronicPatientDetailActivity.class, intent).setup().get();
        // idleFor also runs tasks posted with delays up to 400 ms, which a plain idle would leave
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return activity;
    }

    /** The navigator's scrolling row: its first child holds the titles. */
    private static ViewGroup row(View indicator) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) indicator).getChildAt(0)).getChildAt(0);
    }

    /**
     * Goes from the scrolling row through two nested first children to the container of tab
     * titles; index picks the tab.
     */
    public static TextView title(View indicator, int index) {
        return (TextView) ((ViewGroup) ((ViewGroup) row(indicator).getChildAt(0)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void patientFromTheIntentFillsTheHeaderTabsFollowStatusAndMenu() {
        ChronicPatientDetailActivity activity = open(new Intent().putExtra("patientInfo", patient(ZHANG_SAN))
                .putExtra("fromWhere", "fragment_server_pack"));
        assertEquals("张三", activity.tvName.getText().toString());
        assertEquals("男  62岁", activity.tvSexAge.getText().toString());
        assertEquals("激活", activity.tvMemberStatus.getText().toString());
        assertEquals("由李药师提供服务", activity.tvService.getText().toString());
        assertEquals("高血压 ｜", ((TextView) activity.patientTag.getChildAt(0)).getText().toString());
        assertEquals("糖尿病 >", ((TextView) activity.patientTag.getChildAt(1)).getText().toString());
        activity.patientTag.getChildAt(1).performClick();
        assertEquals("/app/chronic/tag?id=2", nextStarted().getStringExtra("url"));
        // The head image loads asynchronously; the wait ends when it is a bitmap 200 pixels wide.
        await(() -> activity.ivHead.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.ivHead.getDrawable()).getBitmap().getWidth() == 200);

        assertEquals(5, activity.classViewpager.getAdapter().getCount());
        assertEquals(3, activity.classViewpager.getCurrentItem());
        title(activity.magicIndicator, 1).performClick();
        assertEquals(1, activity.classViewpager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_E60036), title(activity.magicIndicator, 1).getCurrentTextColor());
        // Changing the pager directly also recolours the titles, so the selected colour follows
        // the page, not the last click.
        activity.classViewpager.setCurrentItem(2);
        assertEquals(activity.getResources().getColor(R.color.color_666666), title(activity.magicIndicator, 1).getCurrentTextColor());

        // Follow status comes from a request, so its visibility is awaited instead of asserted
        // right after open.
        await(() -> activity.tvFollowStatus.getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.linear_edit_info).getVisibility() == View.GONE);
        assertEquals("该患者已关注公众号", activity.tvFollowStatus.getText().toString());
        assertEquals(View.INVISIBLE, activity.tvAddWx.getVisibility());
        assertEquals(View.VISIBLE, activity.splitFollowLine.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_contract).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.action_line3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.action_line2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.action_line1).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void patientByPhoneIsFetchedAndAVisitIndexOpensTheVisitTab() {
        // selectIndex 7 must land on tab 4, the last of five.
        ChronicPatientDetailActivity activity = open(new Intent().putExtra("phoneNumber", "13800000002").putExtra("selectIndex", "7"));
        await(() -> "李梅".equals(activity.tvName.getText().toString()));
        // The extra 700 ms lets the navigator finish scrolling to the selected tab before its
        // scroll offset is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("未激活", activity.tvMemberStatus.getText().toString());
        assertEquals(4, activity.classViewpager.getCurrentItem());
        ViewGroup row = row(activity.magicIndicator);
        assertEquals(activity.getResources().getColor(R.color.color_E60036), title(activity.magicIndicator, 4).getCurrentTextColor());
        // Tab 0 starts left of the scroll offset and tab 4 ends inside the visible width, so the
        // row has scrolled to show the last tab.
        assertTrue(title(activity.magicIndicator, 0).getLeft() < row.getScrollX()
                && title(activity.magicIndicator, 4).getRight() <= row.getScrollX() + row.getWidth());
        for (int i = 0; i < 5; i++) {
            TextView title = title(activity.magicIndicator, i);
            // Each title is at least as wide as its measured text, so no label is cut off on the
            // narrow screen.
            assertTrue(title.getWidth() >= title.getPaint().measureText(title.getText().toString()));
        }
        await(() -> activity.tvAddWx.getVisibility() == View.VISIBLE);
        assertEquals("该患者未关注公众号", activity.tvFollowStatus.getText().toString());
        activity.tvAddWx.performClick();
        // Fragment commits run later, so pending transactions are executed before looking up the
        // addFriend tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("addFriend") != null);
    }

    @Test
    public void collapsingTheHeaderFadesTheSmallTitleIn() {
        ChronicPatientDetailActivity activity = open(new Intent().putExtra("patientInfo", patient(ZHANG_SAN)));
        // Collapsing without animation and then idling delivers the offset change that sets the
        // small title's alpha.
        activity.mAppBar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, activity.indexAppName.getAlpha(), 0.01);
        activity.mAppBar.setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, activity.indexAppName.getAlpha(), 0.01);
    }

    @Test
    public void tagPromptOnResumeLeadsToThePickerAndTheEditor() {
        // This patient has no tagList, and the tag prompt is expected to appear on resume.
        ChronicPatientDetailActivity activity = open(new Intent().putExtra("patientInfo", patient(
                "{\"id\":1002,\"memberId\":90002,\"name\":\"李梅\"}")));
        await(() -> ShadowDialog.getLatestDialog() instanceof TagDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        ListView items = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectModelDialog);
        assertEquals(2, items.getAdapter().getCount());
        items.performItemClick(null, 0, 0);
        assertEquals("/chronicdisease/diseaseEdit", lostPath());
    }

    @Test
    public void tickedPromptIsNotShownAgain() {
        // A request switched to mock finds no server, so only the real API can record the choice.
        GHttp.init(GHttp.getBaseUrl(), "http://127.0.0.1:9");
        String qianQi = "{\"id\":1004,\"memberId\":90004,\"name\":\"钱七\"}";
        open(new Intent().putExtra("patientInfo", patient(qianQi)));
        await(() -> ShadowDialog.getLatestDialog() instanceof TagDialog);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.cb_no_remind)).setChecked(true);
        // No-remind is ticked and the prompt is closed with btn_no. The shown TagDialog count
        // after requests settle must stay the same when the screen opens again for the same
        // patient.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        TestSupport.awaitRequests();
        long prompts = TestSupport.shownDialogs(TagDialog.class);
        open(new Intent().putExtra("patientInfo", patient(qianQi)));
        TestSupport.awaitRequests();
        assertEquals(prompts, TestSupport.shownDialogs(TagDialog.class));
    }

    @Test
    public void actionsOpenTheirScreensAndTheCallIsPlaced() {
        ChronicPatientDetailActivity activity = open(new Intent().putExtra("patientInfo", patient(ZHANG_SAN)));
        click(activity.findViewById(R.id.linear_edit_info));
        assertEquals("/chronicdisease/stepInfo", lostPath());
        click(activity.tvTitleRight);
        assertEquals("1001", nextStarted().getStringExtra("patientId"));
        click(activity.findViewById(R.id.linear_contract));
        assertEquals("http://127.0.0.1:18080/web/app/purchaseContract/contractPlan?memberId=90001&businessId=382",
                nextStarted().getStringExtra("url"));
        click(activity.tvNewDisease);
        await(() -> ShadowDialog.getLatestDialog() instanceof SelectModelDialog);

        // Toast count before the call. The positive button leads to a TelephoneDialog, and once it
        // closes no toast may have been added.
        int toasts = ShadowToast.shownToastCount();
        click(activity.tvTeltephone);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TelephoneDialog calling = (TelephoneDialog) ShadowDialog.getLatestDialog();
        await(() -> !calling.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // A second instance whose patient has no telephone, so confirming ends in the no-phone
        // toast.
        activity = open(new Intent().putExtra("patientInfo", patient(ZHAO_LIU)));
        click(activity.tvTeltephone);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "会员未留电话".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eventsSwitchTabsAndBackTellsTheSearchScreen() {
        ChronicPatientDetailActivity activity = open(new Intent().putExtra("patientInfo", patient(ZHANG_SAN))
                .putExtra("fromWhere", Constant.FROMINPUT));
        // A MessageEvent with BGM moves the pager to tab 1, and one with updateInfo moves it to
        // tab 0.
        EventBus.getDefault().post(new MessageEvent("BGM", 0));
        assertEquals(1, activity.classViewpager.getCurrentItem());
        EventBus.getDefault().post(new MessageEvent("updateInfo", 0));
        assertEquals(0, activity.classViewpager.getCurrentItem());
        TestSupport.awaitRequests();

        // Registered only now, so events posted during the tab checks are not recorded.
        EventBus.getDefault().register(this);
        click(activity.ivWhiteBack);
        // Back when opened from FROMINPUT posts FROMINPUT and then updateInfo, in that order; when
        // opened from FROMSCAN it posts only "clear".
        assertEquals(List.of(Constant.FROMINPUT, "updateInfo"), posted);
        assertTrue(activity.isFinishing());
        posted.clear();
        activity = open(new Intent().putExtra("patientInfo", patient(ZHANG_SAN)).putExtra("fromWhere", Constant.FROMSCAN));
        activity.onBackPressed();
        assertEquals(List.of("clear"), posted);
    }
}
