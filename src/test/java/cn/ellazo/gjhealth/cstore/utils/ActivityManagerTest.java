/*
 * Tests ActivityManager's stack of open activities. The setup opens four web pages in order:
 * orders, the native points page, detail and pay. No test adds them to the manager itself, so
 * opening them is enough for the manager to know them. Each test then checks which of them
 * topActivity, clearActivity, backToActivity and backToWebViewActivity finish, keep or restart.
 * Name arguments are simple class names, and backToWebViewActivity matches a keyword inside each
 * page's url extra.
 */
package cn.ellazo.gjhealth.cstore.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.ellazo.gjhealth.cstore.base.BaseWebViewActivity;
import cn.ellazo.gjhealth.cstore.base.NativeWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityManagerTest {
    private Activity web1;
    private Activity nativeWeb;
    private Activity web2;
    private Activity web3;

    /**
     * The url extra is what backToWebViewActivity compares its keyword against.
     */
    private static <T extends Activity> T open(Class<T> cls, String url) {
        return Robolectric.buildActivity(cls, new Intent().putExtra("url", url)).setup().get();
    }

    @Before
    public void stack() {
        web1 = open(BaseWebViewActivity.class, "http://127.0.0.1/app/orders");
        nativeWeb = open(NativeWebActivity.class, "http://127.0.0.1/app/points");
        web2 = open(BaseWebViewActivity.class, "http://127.0.0.1/app/detail");
        web3 = open(BaseWebViewActivity.class, "http://127.0.0.1/app/pay");
    }

    @Test
    public void topIsTheLastOpenedAndClearFinishesByName() {
        assertSame(web3, ActivityManager.getInstance().topActivity());
        // Clearing by name finishes only the matching NativeWebActivity, and the web pages above
        // and below it stay open.
        ActivityManager.getInstance().clearActivity("NativeWebActivity");
        assertTrue(nativeWeb.isFinishing());
        assertFalse(web1.isFinishing() || web2.isFinishing() || web3.isFinishing());
    }

    @Test
    public void backToActivityByNameFinishesThoseAboveAndTheTop() {
        // Going back restarts the target with CLEAR_TOP and SINGLE_TOP and finishes every activity
        // above it. A name with no open activity, such as MainActivity, returns false.
        assertTrue(ActivityManager.getInstance().backToActivity("NativeWebActivity"));
        Intent intent = shadowOf(nativeWeb).getNextStartedActivity();
        assertEquals(NativeWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
        assertTrue(web2.isFinishing() && web3.isFinishing());
        assertFalse(nativeWeb.isFinishing() || web1.isFinishing());
        assertFalse(ActivityManager.getInstance().backToActivity("MainActivity"));
    }

    @Test
    public void backToActivityByClassCanKeepTheTop() {
        // With false, web2 above the target is finished but the top web3 is kept, so the flag
        // decides whether the top activity is finished too.
        assertTrue(ActivityManager.getInstance().backToActivity(NativeWebActivity.class, false));
        assertTrue(web2.isFinishing());
        assertFalse(web3.isFinishing());
    }

    @Test
    public void aTargetOnTopStaysOpen() {
        // BaseWebViewActivity first matches web3, which is already on top, so nothing is finished.
        // The same holds for the "pay" keyword.
        assertTrue(ActivityManager.getInstance().backToActivity("BaseWebViewActivity"));
        assertFalse(web3.isFinishing());
        assertTrue(ActivityManager.getInstance().backToWebViewActivity("pay", true));
        assertFalse(web3.isFinishing());
    }

    @Test
    public void backToWebViewActivityMatchesTheUrlKeyword() {
        // "orders" matches only web1's url. The restart intent carries that url, and every
        // activity above web1 is finished. A keyword in no url, such as "refund", returns false.
        assertTrue(ActivityManager.getInstance().backToWebViewActivity("orders", true));
        Intent intent = shadowOf(web1).getNextStartedActivity();
        assertEquals("http://127.0.0.1/app/orders", intent.getStringExtra("url"));
        assertTrue(nativeWeb.isFinishing() && web2.isFinishing() && web3.isFinishing());
        assertFalse(web1.isFinishing());
        assertFalse(ActivityManager.getInstance().backToWebViewActivity("refund", true));
    }
}
