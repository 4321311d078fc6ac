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
