/*
 * Keeps one shared, ordered list of registered activities and acts on it by simple class name. It
 * finishes matching or non-matching activities, reports the last-added entry, counts or tests for
 * names, and unwinds back to an earlier screen or web page. Callers register through addActivity
 * and removeActivity. The clear methods finish activities but leave them in the list. The backTo
 * methods scan from newest to oldest, relaunch the first match, then finish what they passed over.
 */
package cn.ellazo.gjhealth.cstore.utils;

import android.app.Activity;
import android.content.Intent;

import cn.ellazo.gjhealth.cstore.base.BaseNativeWebActivity;
import cn.ellazo.gjhealth.cstore.base.BaseWebViewActivity;
import cn.ellazo.gjhealth.cstore.base.NativeWebActivity;

import com.gjhealth.library.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityManager {
    public final static String TAG = "ActivityManager";

    /**
     * Created lazily by getInstance on its first call.
     */
    public static ActivityManager mActivityManager;

    // 线程安全的Activity列表
    private CopyOnWriteArrayList<Activity> mActivities;

    private ActivityManager() {
        mActivities = new CopyOnWriteArrayList<>();
    }

    /**
     * Later calls return the same object unless this public field is reassigned elsewhere.
     */
    public static ActivityManager getInstance() {
        if (mActivityManager == null) {
            mActivityManager = new ActivityManager();
        }
        return mActivityManager;
    }

    /**
     * Skips activities already present, so entries added only here appear once. The last element
     * is the most recently added one.
     */
    public void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * Unregisters and also finishes the activity; a null argument does nothing.
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            if (mActivities.contains(activity)) {
                mActivities.remove(activity);
            }
            activity.finish();
        }
    }

    /**
     * Matching is by simple name only, so same-named classes in different packages are all
     * finished. Entries stay in the list.
     */
    public void clearActivity(String name) {
        for (Activity activity : mActivities) {
            if (activity != null && activity.getClass().getSimpleName().equals(name)) {
                activity.finish();
            }
        }
    }

    /**
     * Inverse of clearActivity. A null name finishes every non-null entry, because equals(null) is
     * always false.
     */
    public void clearActivityOther(String name) {
        for (Activity activity : mActivities) {
            if (activity != null && !activity.getClass().getSimpleName().equals(name)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every entry without a null check and removes none of them.
     */
    public void clearAll() {
        for (Activity activity : mActivities) {
            activity.finish();
        }
    }

    /**
     * Behaves like clearActivityOther("LoginActivity"), except an exception ends the loop silently
     * and skips the remaining entries.
     */
    public void clearLoginOther() {
        try {
            for (Activity activity : mActivities) {
                if (activity != null && !activity.getClass().getSimpleName().equals("LoginActivity")) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
        }
    }

    public void clearMainOther() {
        for (Activity activity : mActivities) {
            if (activity != null && !activity.getClass().getSimpleName().equals("MainActivity")) {
                activity.finish();
            }
        }
    }

    public void closeFinger() {
        for (Activity activity : mActivities) {
            if (activity != null && activity.getClass().getSimpleName().equals("FingerActivity")) {
                activity.finish();
            }
        }
    }

    /**
     * Gives the last-added entry, or null when the list is empty. An activity that has finished
     * but was never removed can still be returned.
     */
    public Activity topActivity() {
        int size = mActivities.size();
        if (size > 0) {
            return mActivities.get(size - 1);
        }
        return null;
    }

    /**
     * Activities that are already finishing also count as present.
     */
    public boolean isLoginExistActivity() {
        boolean hasLog = false;
        for (Activity activity : mActivities) {
            if (activity != null && activity.getClass().getSimpleName().equals("LoginActivity")) {
                hasLog = true;
            }
        }
        return hasLog;
    }

    /**
     * Example: two registered instances of one screen class give 2. An unmatched name gives 0.
     */
    public int existAtyNum(String name) {
        int num = 0;
        for (Activity activity : mActivities) {
            if (activity.getClass().getSimpleName().equals(name)) {
                num++;
            }
        }
        return num;
    }

    public boolean isExistActivity(String name) {
        boolean result = false;
        for (Activity activity : mActivities) {
            // Logs every scanned name, even after a match has been found.
            Logger.t(TAG).d(activity.getClass().getSimpleName());
            if (activity.getClass().getSimpleName().equals(name)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 回到已开启的Activity，并关闭中间的所有Activity
     */
    public boolean backToActivity(String activityName, boolean finishTopActivity) {
        Logger.t(TAG).d("尝试返回到Activity: " + activityName);
        Activity targetActivity = null;
        List<Activity> activitiesToFinish = new ArrayList<>(); // 需要关闭的Activity列表
        // Captured before the scan so step 3 can decide separately whether the caller's current
        // page should close.
        Activity topActivity = topActivity();

        // 从栈顶开始查找目标Activity
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (activity != null && !activity.isFinishing()) {
                String className = activity.getClass().getSimpleName();
                Logger.t(TAG).d("检查Activity: " + className);

                // 找到目标Activity
                if (className.equals(activityName)) {
                    targetActivity = activity;
                    // Stops at the newest match, so older instances with the same name are kept.
                    break;
                }
                // 记录需要关闭的Activity
                activitiesToFinish.add(activity);
            }
        }

        // 如果找到了目标Activity
        if (targetActivity != null) {
            Logger.t(TAG).d("找到目标Activity: " + targetActivity.getClass().getSimpleName());
            // 1. 启动目标Activity（通过FLAG_ACTIVITY_CLEAR_TOP清除目标Activity之上的所有Activity）
            Intent intent = new Intent(targetActivity, targetActivity.getClass());
            // SINGLE_TOP with CLEAR_TOP reuses the existing target instance and delivers the
            // intent to its onNewIntent rather than creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            targetActivity.startActivity(intent);

            // 2. 关闭中间需要关闭的Activity
            for (Activity activity : activitiesToFinish) {
                if (!activity.isFinishing() && activity != topActivity) {  // 避免重复关闭顶部Activity
                    Logger.t(TAG).d("关闭Activity: " + activity.getClass().getSimpleName());
                    activity.finish();
                }
            }

            // 3. 如果当前页面仍然存在（且没有被finish），将其关闭
            if (finishTopActivity && topActivity != null && topActivity != targetActivity && !topActivity.isFinishing()) {
                topActivity.finish();
            }
            return true;
        }

        Logger.t(TAG).d("未找到目标Activity: " + activityName);
        // With no match, nothing is started or finished.
        return false;
    }

    /**
     * 回到包含指定URL的WebViewActivity，并关闭中间的所有Activity
     */
    public boolean backToWebViewActivity(String urlKeyword, boolean finishTopWebView) {
        Logger.t(TAG).d("尝试返回到包含URL的WebView: " + urlKeyword);
        Activity targetWebView = null;
        List<Activity> webViewsToFinish = new ArrayList<>();
        Activity topActivity = topActivity();

        // 从栈顶开始查找目标URL
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (activity != null && !activity.isFinishing()) {
                if (isWebViewActivityWithUrl(activity, urlKeyword)) {
                    targetWebView = activity;
                    break;
                }
                webViewsToFinish.add(activity);
            }
        }

        if (targetWebView != null) {
            Logger.t(TAG).d("找到目标WebViewActivity: " + targetWebView.getClass().getSimpleName());

            // 1. 启动目标WebView（带上原有URL）
            Intent intent = new Intent(targetWebView, targetWebView.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (targetWebView instanceof BaseWebViewActivity) {
                // Sends the target's current URL back in the "url" extra; a NativeWebActivity
                // target gets no extra.
                intent.putExtra("url", ((BaseWebViewActivity) targetWebView).getWebViewUrl());
            }
            targetWebView.startActivity(intent);

            // 2. 关闭中间的Activity
            for (Activity activity : webViewsToFinish) {
                if (!activity.isFinishing() && activity != topActivity) {
                    activity.finish();
                }
            }

            // 3. 关闭当前顶部页面（如果需要）
            if (finishTopWebView && topActivity != null && topActivity != targetWebView && !topActivity.isFinishing()) {
                topActivity.finish();
            }
            return true;
        }

        Logger.t(TAG).d("未找到包含URL的WebViewActivity: " + urlKeyword);
        return false;
    }

    /**
     * Substring match, so keyword "order" matches any URL containing it. A null URL never matches,
     * and activity types other than the two web bases always return false.
     */
    public boolean isWebViewActivityWithUrl(Activity activity, String urlKeyword) {
        if (activity instanceof BaseWebViewActivity) {
            BaseWebViewActivity webView = (BaseWebViewActivity) activity;
            return webView.getWebViewUrl() != null && webView.getWebViewUrl().contains(urlKeyword);
        } else if (activity instanceof NativeWebActivity) {
            // NativeWebActivity is handled through its BaseNativeWebActivity type to read the URL.
            BaseNativeWebActivity webView = (NativeWebActivity) activity;
            return webView.getWebViewUrl() != null && webView.getWebViewUrl().contains(urlKeyword);
        }
        return false;
    }

    // 重载方法，默认关闭当前顶部Activity
    public boolean backToActivity(String activityName) {
        return backToActivity(activityName, true);
    }

    // 支持Class类型参数
    public boolean backToActivity(Class<?> targetActivity, boolean finishTopActivity) {
        // Only the simple name is used, so a different class with the same simple name also
        // matches.
        return backToActivity(targetActivity.getSimpleName(), finishTopActivity);
    }

    public boolean backToActivity(Class<?> targetActivity) {
        // Same as the Class overload with finishTopActivity set to true.
        return backToActivity(targetActivity.getSimpleName(), true);
    }
}
