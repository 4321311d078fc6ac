/*
 * Tests QRCodeActivity's camera-permission flow, its flash row and its scan-result notice, and how
 * ChronicScannerActivity and ScannerServicePackActivity act on decoded text. Camera permission is
 * either granted before the activity is built, which skips the explanation dialog, or answered
 * through answerCameraRequest. That helper confirms the explanation, then delivers
 * onRequestPermissionsResult by hand, because Robolectric only records permission requests. The
 * scanner is found as the first child of frameLayout and driven with onFrameDecoded. Dialogs are
 * always read as the latest one shown, so each check must come right after the dialog it means.
 */
package cn.ellazo.gjhealth.cstore.module.main.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import backend.Backend;
import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.TestSupport;
import cn.ellazo.gjhealth.cstore.module.chronic.activity.ChronicScannerActivity;
import cn.ellazo.gjhealth.cstore.module.chronic.activity.ScannerServicePackActivity;

import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {
    /**
     * Must run before the activity is built. With the permission already granted, setup builds the
     * scanner at once instead of showing the explanation dialog.
     */
    public static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Returns null when no dialog has been shown. It throws ClassCastException when the newest
     * dialog is not an androidx AlertDialog.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idling the main looper runs whatever the click posted, such as a dismiss, a restart of
     * scanning or a started page, before the caller asserts.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Null means no scanner has been built yet, as when the camera permission is still missing.
     */
    public static RemoteView scanner(QRCodeActivity<?> activity) {
        return activity.frameLayout.getChildCount() == 0 ? null : (RemoteView) activity.frameLayout.getChildAt(0);
    }

    /** Confirms the explanation and answers the system's request for the camera. */
    private static void answerCameraRequest(QRCodeActivity<?> activity, boolean grant) {
        // The explanation's positive button is what makes the activity request the camera
        // permission, which the shadow then exposes as the last request.
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The permission is granted on the shadow application before the result is delivered, so
        // the activity's own permission check agrees with the result array.
        if (grant) {
            grantCamera();
        }
        // The request code is echoed from the recorded request, so the activity recognizes its own
        // request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutCameraTheExplanationComesFirstAndCancelCloses() {
        QRCodeActivity<?> activity = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        assertTrue(((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString()
                .startsWith("将申请您的相机权限"));
        assertEquals(null, scanner(activity));
        // Cancelling the explanation finishes the activity without ever building a scanner.
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedRequestBuildsTheScanner() {
        QRCodeActivity<?> activity = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        answerCameraRequest(activity, true);
        assertTrue(scanner(activity).isScanning());
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void deniedRequestToastsAndDeniedForGoodOffersTheSettings() {
        QRCodeActivity<?> activity = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        // A denial with rationale still allowed only gives a toast. The second activity sets
        // rationale to false, the Android signal that the user chose not to be asked again. That
        // case gets a dialog leading to this app's details page in system settings.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        answerCameraRequest(activity, false);
        assertEquals("获取相机权限失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, scanner(activity));

        activity = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        answerCameraRequest(activity, false);
        AlertDialog settings = latestDialog();
        assertEquals("获取相机权限失败，请手动授予权限",
                ((TextView) settings.findViewById(android.R.id.message)).getText().toString());
        press(settings, AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:cn.ellazo.gjhealth.cstore", intent.getData().toString());
    }

    @Test
    public void flashRowTogglesTheLightAndPausingShowsItOff() {
        grantCamera();
        ActivityController<QRCodeActivity> controller = Robolectric.buildActivity(QRCodeActivity.class).setup();
        QRCodeActivity<?> activity = controller.get();
        assertTrue(scanner(activity).isScanning());
        // Three clicks are made. The first turns the light on with the flash_open label in red,
        // the second turns it off, and the third turns it on again. Pausing with the light on then
        // shows that pause resets the label to flash_close and the colour to white.
        TestSupport.click(activity.llOpenBright);
        assertTrue(scanner(activity).getLightStatus());
        assertEquals(activity.getString(R.string.flash_open), activity.iconFlash.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.color_FA534B), activity.iconFlash.getCurrentTextColor());
        TestSupport.click(activity.llOpenBright);
        assertFalse(scanner(activity).getLightStatus());
        assertEquals(activity.getString(R.string.flash_close), activity.iconFlash.getText().toString());
        TestSupport.click(activity.llOpenBright);

        controller.pause();
        assertEquals(activity.getString(R.string.flash_close), activity.iconFlash.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.white), activity.iconFlash.getCurrentTextColor());
        // Resuming first keeps the activity in its normal state before the back row is clicked and
        // the activity finishes.
        controller.resume();
        TestSupport.click(activity.findViewById(R.id.ll_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultStopsScanningAndTheNoticeShowsItUntilConfirmed() {
        grantCamera();
        ActivityController<QRCodeActivity> controller = Robolectric.buildActivity(QRCodeActivity.class).setup();
        QRCodeActivity<?> activity = controller.get();
        // A decoded frame makes the device vibrate and stops scanning.
        scanner(activity).onFrameDecoded("M90001");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.os.Vibrator.class)).isVibrating());
        assertFalse(scanner(activity).isScanning());

        // With an empty message, the notice shows the decoded text on one line and the 未搜索到该信息
        // line below it.
        activity.showNotice("");
        AlertDialog notice = latestDialog();
        assertEquals("M90001\n未搜索到该信息", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        // A pause and resume while the notice is showing must not restart scanning. Only the
        // notice's positive button restarts it.
        controller.pause().resume();
        assertFalse(scanner(activity).isScanning());
        press(notice, AlertDialog.BUTTON_POSITIVE);
        assertTrue(scanner(activity).isScanning());
    }

    @Test
    public void unknownMemberCodeShowsTheNoticeAndScanningResumes() throws Exception {
        Backend.start();
        grantCamera();
        // ChronicScannerActivity looks the decoded code up on the backend. C99999 matches no
        // patient's telephone, archive number or card number, so the lookup answers with no data
        // and the 未查询到该会员 message. The notice appears only after that request returns, which is
        // why it is awaited.
        ChronicScannerActivity scanner = Robolectric.buildActivity(ChronicScannerActivity.class).setup().get();
        scanner(scanner).onFrameDecoded("C99999");
        TestSupport.await(() -> latestDialog() != null && latestDialog().isShowing());
        assertEquals("C99999\n未查询到该会员", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(scanner.isFinishing());
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(scanner(scanner).isScanning());
    }

    @Test
    public void servicePackLinkOpensItsPageAndOtherTextGetsTheNotice() {
        grantCamera();
        ScannerServicePackActivity scanner = Robolectric.buildActivity(ScannerServicePackActivity.class).setup().get();
        // Text that is not a service-pack link only gets the notice. The link then opens as a web
        // page and is also returned as the "result" extra before the activity finishes.
        scanner(scanner).onFrameDecoded("SP-2024-0001");
        assertEquals("SP-2024-0001\n未搜索到该信息", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        scanner(scanner).onFrameDecoded("https://mobile-test.example/app/servicePack?id=7");
        assertEquals("https://mobile-test.example/app/servicePack?id=7", TestSupport.nextStarted().getStringExtra("url"));
        assertTrue(scanner.isFinishing());
        assertEquals("https://mobile-test.example/app/servicePack?id=7", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }
}
