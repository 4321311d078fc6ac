/*
 * Wraps runtime permission checks and requests for one activity: with picks the activity,
 * permission sets the names, and request either reports at once when all are held or launches the
 * system dialog through the activity's result registry. The result is split into granted and
 * denied lists and handed to OnPermission, where a partial outcome reaches both callbacks.
 */
package cn.ellazo.gjhealth.cstore.plugin.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Runtime permissions: checks, and requests whose outcome reaches an OnPermission.
 */
public final class EsayPermissions {
    private final Activity activity;
    /**
     * Empty until permission is called; with no names, request finds nothing missing and reports
     * an empty, fully granted list.
     */
    private String[] permissions = new String[0];

    private EsayPermissions(Activity activity) {
        this.activity = activity;
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static EsayPermissions with(Activity activity) {
        return new EsayPermissions(activity);
    }

    public EsayPermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Asks the system for the permissions not yet granted; the activity must be a ComponentActivity. */
    public void request(OnPermission callback) {
        if (isHasPermission(activity, permissions)) {
            // Everything is already held, so only hasPermission runs, with all true and every
            // asked name.
            callback.hasPermission(Arrays.asList(permissions), true);
            return;
        }
        // A one-slot array lets the result lambda reach the launcher that register is still
        // returning.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // The key is unique per builder through its identity hash; registering on the registry
        // directly, with no lifecycle owner, allows a call at any time but leaves unregistering to
        // this code.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "EsayPermissions#" + System.identityHashCode(this),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // Frees the key as soon as the single result arrives.
                    launcher[0].unregister();
                    deliver(result, callback);
                });
        launcher[0].launch(permissions);
    }

    private void deliver(Map<String, Boolean> result, OnPermission callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // A name counts as granted if the system already holds it or the dialog granted it; for
        // example, CAMERA granted and LOCATION refused gives granted [CAMERA] and denied
        // [LOCATION].
        for (String permission : permissions) {
            (isHasPermission(activity, permission) || Boolean.TRUE.equals(result.get(permission)) ? granted : denied)
                    .add(permission);
        }
        // A partial grant calls hasPermission with all false, then noPermission below.
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                // One denied name whose rationale the system would not show is enough to make
                // never true.
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            callback.noPermission(denied, never);
        }
    }

    /** Opens the system page of this app's settings, where permissions can be granted by hand. */
    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
