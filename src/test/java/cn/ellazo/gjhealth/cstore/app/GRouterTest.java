/*
 * Checks GRouter's routing by the intent it starts. A registered web path opens the web screen
 * with the base url in front, a gjhealth link opens its route with the link's query parameters as
 * extras, and an unknown path starts nothing and shows the router's lost-route toast.
 */
package cn.ellazo.gjhealth.cstore.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.ellazo.gjhealth.cstore.base.BaseWebViewActivity;
import cn.ellazo.gjhealth.cstore.base.NativeWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GRouterTest {
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void registeredRouteOpensWithItsExtras() {
        GRouter.getInstance().openWeb("/app/SignUp/index?registerId=3");
        Intent intent = nextStarted();
        assertEquals(BaseWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/web/app/SignUp/index?registerId=3", intent.getStringExtra("url"));
    }

    @Test
    public void uriOpensItsRouteWithTheQueryAsExtras() {
        // The url parameter itself holds a url, which comes back as given, and the non-ASCII title
        // comes back unchanged as a string extra.
        GRouter.getInstance().open("gjhealth://cstore/hybrid/integral/integralExchange?url=https://shop.example/p&title=积分");
        Intent intent = nextStarted();
        assertEquals(NativeWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://shop.example/p", intent.getStringExtra("url"));
        assertEquals("积分", intent.getStringExtra("title"));
    }

    @Test
    public void routeWithoutAScreenTellsTheUser() {
        GRouter.getInstance().open("/member/address");
        assertNull(nextStarted());
        // The Group in the toast is the first path segment, here "member".
        assertEquals("There's no route matched!\n Path = [/member/address]\n Group = [member]", ShadowToast.getTextOfLatestToast());
    }
}
