/*
 * These tests play the web page against each chronic web screen by calling the bridge's native
 * JavaScript interface directly. They read back what native code evaluates in the web view: a
 * _response with the "page" callback id answers a message, and a _call names a page handler native
 * code is calling. Every test runs once for each screen, and the only difference the tests expect
 * is the status key name in call-status messages. Timing is driven three ways: main-looper tasks
 * are stepped one at a time, real sleeps get past the two-second repeat window, and the looper
 * clock is advanced by three seconds so a requested call starts.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import backend.Backend;
import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.UserManager;
import cn.ellazo.gjhealth.cstore.base.NativeWebActivity;
import cn.ellazo.gjhealth.cstore.common.SerializableMap;
import cn.ellazo.gjhealth.cstore.module.chronic.activity.ChronicWebActivity;
import cn.ellazo.gjhealth.cstore.module.chronic.activity.NativeChronicWebActivity;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.ProgressBarWebView;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.BridgeWebView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tccccallkit.TCCCCallKit;
import com.tencent.qcloud.tccccallkit.base.TUICommonDefine;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Both chronic-care bridges, each in the web page screen that loads it, the page played by the test. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ChronicWebJsBridgeTest {
    /**
     * Group 1 captures the quoted handler name and group 2 the quoted data string, and the final
     * quoted argument is ignored. The pattern is anchored at the end, and group 2 is greedy so
     * escaped quotes inside the data stay in it.
     */
    private static final Pattern CALL = Pattern.compile("_call\\((\".*?\"),(\".*\"),\".*?\"\\)$");
    /**
     * The response only counts when its callback id is "page", the id send passes. Group 1 is the
     * data as a quoted JSON string literal.
     */
    private static final Pattern RESPONSE = Pattern.compile("_response\\(\"page\",(\".*\")\\)$");

    /**
     * {0} names each run after the screen class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {ChronicWebActivity.class, "callStatus"},
                {NativeChronicWebActivity.class, "status"}});
    }

    private final Class<? extends Activity> screen;
    private final String statusKey;
    /**
     * The controller is kept so one test can pause, stop and destroy the screen and then watch
     * what the screen sends as it goes.
     */
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    private BridgeWebView web;

    public ChronicWebJsBridgeTest(Class<? extends Activity> screen, String statusKey) {
        this.screen = screen;
        this.statusKey = statusKey;
    }

    @Before
    public void open() throws Exception {
        Backend.start();
        signIn("10086");
        controller = Robolectric.buildActivity(screen, new Intent().putExtra("url", "http://127.0.0.1:18080/web/app/visit")).setup();
        activity = controller.get();
        web = ((ProgressBarWebView) activity.findViewById(R.id.web_view)).getWebView();
    }

    private static void signIn(String userId) {
        // commit() writes the preference synchronously, so a screen built or a message sent right
        // after it sees the new user. The method is also called mid-test to switch users before a
        // login message.
        RuntimeEnvironment.getApplication().getSharedPreferences(UserManager.PREFERENCES, 0).edit()
                .putString("user_info", "{\"userId\":\"" + userId + "\"}").commit();
    }

    /** The page sends a message to a native handler, which runs; what it posts stays queued. */
    private void send(String handler, String data) {
        // Idling first runs anything earlier messages left queued. Evaluating "reset" then
        // replaces the last evaluated script, so the wait helpers cannot match a previous answer.
        shadowOf(Looper.getMainLooper()).idle();
        web.evaluateJavascript("reset", null);
        ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface(BridgeWebView.NATIVE_INTERFACE))
                .send(handler, data, "page");
        // Exactly one main-looper task runs here, and anything it posts is left for awaitJs or an
        // explicit idle.
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /** The page asks for a call, which starts as the next task three seconds later, past the debounce window. */
    private void callOut(String data) {
        send("GJTCCCCallOutJsBridge", data);
        passDebounceWindow();
        // Advancing the clock makes the call's delayed start due without a real three-second wait.
        // The next stepping of the looper then runs it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
    }

    private String lastJs() {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Mapping null to "" lets the predicates call contains or a matcher before any script has
        // run.
        return js == null ? "" : js;
    }

    /**
     * Runs the main looper one task at a time (waiting for background work when it is empty) until the
     * last Javascript the web view evaluated passes the check: the web view keeps only the last one.
     */
    private String awaitJs(java.util.function.Predicate<String> check) {
        // A ten-second wall-clock deadline bounds the wait, and the failure message shows the last
        // script seen.
        long end = System.currentTimeMillis() + 10_000;
        while (!check.test(lastJs())) {
            assertTrue("timed out; last: " + lastJs(), System.currentTimeMillis() < end);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                // When the looper is empty, it is advanced by 10 ms and the thread sleeps 10 ms in
                // real time. This lets background work post its results before the next check.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                sleep(10);
            }
        }
        return lastJs();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of letting the test carry on early.
            throw new AssertionError(e);
        }
    }

    /** The answer to the page's last message, once it came. */
    private String answer() throws Exception {
        // awaitJs only proves a match exists, so the matcher is re-run and find() is called before
        // group can be read.
        Matcher m = RESPONSE.matcher(awaitJs(js -> RESPONSE.matcher(js).find()));
        m.find();
        // Wrapping the quoted literal in brackets lets JSONArray unescape it. For example,
        // "{\"status\":1}" comes back as {"status":1}.
        return new JSONArray("[" + m.group(1) + "]").getString(0);
    }

    /** The data of the next message native code sends to the page handler of that name. */
    private String nextCall(String handler) throws Exception {
        // Resetting first keeps an earlier _call to the same handler from being matched again.
        web.evaluateJavascript("reset", null);
        Matcher m = CALL.matcher(awaitJs(js -> js.contains("_call(\"" + handler + "\"")));
        m.find();
        return new JSONArray("[" + m.group(2) + "]").getString(0);
    }

    private void logInSeat() throws Exception {
        // A follow-scene seat login is answered before logout and call-out tests proceed, and its
        // config is not checked here.
        send("loginOutBoundJs", "{\"sceneCode\":\"follow\"}");
        answer();
    }

    /** Waits out the two seconds in which a repeated login or call is answered from the cache. */
    private static void passDebounceWindow() {
        // This waits 2100 ms, 100 ms past the two-second window.
        sleep(2100);
    }

    @Test
    public void logoutAnswersThePage() throws Exception {
        logInSeat();
        send("GJTCCCLogoutJsBridge", "");
        // After a seat login, logout answers status 1 and the call kit no longer reports a
        // logged-in user.
        assertEquals("{\"status\":1}", answer());
        assertFalse(TCCCCallKit.createInstance(activity).isUserLogin());
    }

    @Test
    public void outboundWindowOpensWithoutTitleBar() {
        send("openOutboundWindowJsBridge", "{\"url\":\"/app/outbound\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/web/app/outbound", intent.getStringExtra("url"));
        // The outbound window reopens the same screen class with the resolved URL and showTitle
        // false.
        assertFalse(intent.getBooleanExtra("showTitle", true));
    }

    @Test
    public void goBackWithoutACallCloses() {
        // With no call in progress, going back finishes at once, with no confirmation dialog.
        send("goBackVisitJSBridge", "");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seatLoginReturnsTheConfigAndRepeatsItWithinTwoSeconds() throws Exception {
        send("loginOutBoundJs", "{\"sceneCode\":\"follow\"}");
        JSONObject config = new JSONObject(answer());
        // For user 10086 the seat id is seat_10086. A member login sent straight after, without
        // passing the window, answers the very same config.
        assertEquals("seat_10086", config.getString("userId"));
        assertEquals(1400123456, config.getInt("sdkAppId"));
        assertTrue(TCCCCallKit.createInstance(activity).isUserLogin());
        web.evaluateJavascript("reset", null);
        send("GJTCCCLoginJsBridge", "{\"memberId\":\"90001\"}");
        assertEquals(config.toString(), new JSONObject(answer()).toString());
    }

    @Test
    public void seatLoginFailureTellsThePageAndARepeatIsRefusedAsBusy() throws Exception {
        signIn("1");
        send("loginOutBoundJs", "{}");
        // User 1 has no seat, so the failure reaches the page as a native call to
        // outboundLoginErrorJSBridge rather than as a response. An immediate repeat is refused
        // with the busy toast.
        assertEquals("{\"errorMessage\":\"该员工未开通外呼坐席\"}", nextCall("outboundLoginErrorJSBridge"));
        send("loginOutBoundJs", "{}");
        assertEquals("服务繁忙，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberLoginIgnoresBadJsonAndAnswersTheConfigOrTheError() throws Exception {
        send("GJTCCCLoginJsBridge", "not json");
        shadowOf(Looper.getMainLooper()).idle();
        // Bad JSON makes native code evaluate nothing after the reset, so the last script is still
        // "reset".
        assertEquals("reset", lastJs());
        passDebounceWindow();
        send("GJTCCCLoginJsBridge", "{\"memberId\":\"90001\",\"sceneCode\":\"member\"}");
        assertEquals("member_90001", new JSONObject(answer()).getString("userId"));
        passDebounceWindow();
        // An unknown member is answered with status 2, the server's code 404 and its description.
        send("GJTCCCLoginJsBridge", "{\"memberId\":\"404\"}");
        JSONObject error = new JSONObject(answer());
        assertEquals(2, error.getInt("status"));
        assertEquals(404, error.getInt("code"));
        assertEquals("会员不存在", error.getString("desc"));
    }

    @Test
    public void callOutNeedsTheSeatLoggedIn() {
        send("GJTCCCCallOutJsBridge", "{\"phone\":\"13800000001\"}");
        // Without a seat login, no toast shows at once. The dial-initialization failure appears
        // only once three seconds have passed.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("拨号初始化失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callStatusReachesThePageAndLeavingAsksFirst() throws Exception {
        logInSeat();
        callOut("{\"phone\":\"13800000001\",\"callerPhoneNumber\":\"02100000000\",\"uui\":\"v1\"}");
        JSONObject placed = new JSONObject(answer());
        assertEquals(1, placed.getInt("status"));
        assertEquals("拨打成功", placed.getString("desc"));
        // A placed call reports two status calls in order, 0 for a new session with a tccc- id and
        // then 1 for accepted, both with the same sessionId.
        JSONObject newSession = new JSONObject(nextCall("GJTCCCStatusJsBridge"));
        assertEquals(0, newSession.getInt(statusKey));
        String sessionId = newSession.getString("sessionId");
        assertTrue(sessionId.startsWith("tccc-"));
        JSONObject accepted = new JSONObject(nextCall("GJTCCCStatusJsBridge"));
        assertEquals(1, accepted.getInt(statusKey));
        assertEquals(sessionId, accepted.getString("sessionId"));

        send("goBackVisitJSBridge", "");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("离开当前窗口将挂断外呼电话，是否继续？", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // During a call, going back asks first. Confirming notifies webActivityListener and
        // finishes the screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastJs().contains("_call(\"webActivityListener\""));
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        // Destroying the screen ends the call with status 2 and reason LocalBye, and logs the seat
        // out.
        JSONObject ended = new JSONObject(nextCall("GJTCCCStatusJsBridge"));
        assertEquals(2, ended.getInt(statusKey));
        assertEquals(sessionId, ended.getString("sessionId"));
        assertEquals("LocalBye", ended.getString("reason"));
        assertFalse(TCCCCallKit.createInstance(activity).isUserLogin());
    }

    @Test
    public void failedCallAnswersItsCodeAndARejectedCallIsToasted() throws Exception {
        logInSeat();
        callOut("{\"phone\":\"not a phone\"}");
        JSONObject failed = new JSONObject(answer());
        assertEquals(2, failed.getInt("status"));
        // An invalid phone number is answered with status 2 and the call kit's ERR_INVALID_PARAM
        // code.
        assertEquals(TCCCCallKit.ERR_INVALID_PARAM, failed.getInt("code"));

        callOut("{\"phone\":\"13800000002\"}");
        answer();
        shadowOf(Looper.getMainLooper()).idle();
        // A remote rejection reaches the page with its reason and message and is also shown as a
        // toast. After it, going back finishes without asking.
        TCCCCallKit.createInstance(activity).remoteEnd(TUICommonDefine.EndedReason.Rejected, "busy");
        JSONObject ended = new JSONObject(nextCall("GJTCCCStatusJsBridge"));
        assertEquals("Rejected", ended.getString("reason"));
        assertEquals("busy", ended.getString("reasonMessage"));
        assertEquals("用户暂时繁忙，请10分钟后再尝试", ShadowToast.getTextOfLatestToast());
        send("goBackVisitJSBridge", "");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ocrImagesComeBackAsBase64() throws Exception {
        // Asking for two images opens the picture selector for a result.
        send("getOCRImagesJSBridge", "{\"imageCount\":2,\"ocrMaxkb\":50}");
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());

        File image = File.createTempFile("ocr", ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(image.getPath());
        // Of the two picked items, only the first has a compressed file path, and only one image
        // comes back. The image is a 600x900 JPEG.
        ArrayList<LocalMedia> chosen = new ArrayList<>(Arrays.asList(media, new LocalMedia()));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", chosen));
        JSONArray images = new JSONObject(answer()).getJSONArray("responseData");
        assertEquals(1, images.length());
        assertTrue(android.util.Base64.decode(images.getString(0), 0).length > 0);
    }

    @Test
    public void sleepAnswersWhenItIsOver() throws Exception {
        // The answer arrives only once the requested sleep is over, which answer() waits for.
        send("memberOutBoundSleepJs", "{\"sleepTime\":20}");
        assertEquals("{\"sleepDone\":1}", answer());
    }

    @Test
    public void pageRoutesOpenTheirScreens() throws Exception {
        // A hybrid route opens NativeWebActivity with the route's url parameter and passes the
        // other fields back as a callback map.
        send("ChornicH5PushNativeRoute", "{\"NativeRoute\":\"gjhealth://cstore/hybrid/integral/integralExchange?url=http://a.example/p\",\"from\":\"visit\"}");
        Intent routed = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NativeWebActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("http://a.example/p", routed.getStringExtra("url"));
        assertEquals("visit", ((SerializableMap) routed.getSerializableExtra("callback")).getMap().get("from"));

        send("ChornicH5PushNativeRoute", "{\"NativeRoute\":\"gjhealth://cstore/chronicdisease/patientRecord?phoneNumber=13800000001\"}");
        Intent record = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("13800000001", record.getStringExtra("phoneNumber"));
        // A patient-record route passes phoneNumber and the string "true" as isPatientRecord, plus
        // a callback map.
        assertEquals("true", record.getStringExtra("isPatientRecord"));
        assertTrue(record.getSerializableExtra("callback") instanceof SerializableMap);

        send("ChornicH5PushNativeRoute", "{\"NativeRoute\":\"https://a.example/report\"}");
        Intent web = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("https://a.example/report", web.getStringExtra("url"));

        send("ChornicH5PushNativeRoute", "{\"NativeRoute\":\"gjhealth://cstore/react/index?path=Tasks&taskId=7\"}");
        // A route the app does not know is reported in a toast naming its path.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Path = [/react/index]"));

        // Malformed JSON starts no screen.
        send("ChornicH5PushNativeRoute", "{bad");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
