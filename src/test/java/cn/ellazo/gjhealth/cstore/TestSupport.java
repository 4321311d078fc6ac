package cn.ellazo.gjhealth.cstore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work that ends on the main looper, such as an HTTP answer. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Signs a user in as the login would, in the given store of business 382. */
    public static void signIn(String userJson) {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(
                cn.ellazo.gjhealth.cstore.app.UserManager.PREFERENCES, 0).edit()
                .putString("user_info", userJson)
                .putString("business_info", "{\"curBusinessId\":\"382\",\"curBusinessName\":\"健康药房\","
                        + "\"curStoreId\":\"S01\",\"curStoreName\":\"一号店\"}")
                .commit();
    }

    /** The next screen started from anywhere in the app. */
    public static android.content.Intent nextStarted() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The route ARouter's lost-route message names, from the latest toast. */
    public static String lostPath() {
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return toast.substring(toast.indexOf("Path = [") + 8, toast.indexOf("]"));
    }

    /** A patient as the patient-info API gives it. */
    public static cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean.ContentBean patient(String json) {
        return com.gjhealth.library.http.utils.Convert.fromJson(json,
                cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean.ContentBean.class);
    }

    /** Waits until every request sent has been answered and its answer handled. */
    public static void awaitRequests() {
        await(() -> com.gjhealth.library.http.GHttp.getClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** How many dialogs of the type have been shown so far. */
    public static long shownDialogs(Class<?> type) {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    /**
     * Routes paths of screens that are not in this code base to a plain activity, so that a test sees
     * the intent, with its extras, that opening them starts.
     */
    public static void probeRoutes(String group, String... paths) throws ReflectiveOperationException {
        com.alibaba.android.arouter.core.LogisticsCenter.addRouteGroupDynamic(group, atlas -> {
            for (String path : paths) {
                atlas.put(path, com.alibaba.android.arouter.facade.model.RouteMeta.build(
                        com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, android.app.Activity.class,
                        path, group, -1, Integer.MIN_VALUE));
            }
        });
    }

    /** Clicks and lets the click's posted work run (ButterKnife re-enables clicks that way). */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
