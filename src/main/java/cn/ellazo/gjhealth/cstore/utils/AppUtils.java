package cn.ellazo.gjhealth.cstore.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AppUtils {
    private AppUtils() {
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Opens the Douyin app at the scheme's page, or tells the user it is not installed. */
    public static void jumpToDouyin(Context context, String scheme) {
        if (!view(context, scheme)) {
            ToastUtils.showToast(context, "未安装抖音");
        }
    }

    public static void openUrlInBrowser(Context context, String url) {
        if (!view(context, url)) {
            ToastUtils.showToast(context, "没有可打开链接的浏览器");
        }
    }

    /** Opens the uri in the app that handles it; false when no app does. */
    public static boolean view(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
