/*
 * Robolectric tests that drive GHttp get requests against the local Backend, which is started
 * before each test. One GJNewCallback built in callback() puts every outcome into the shared
 * results list: successes arrive as GResponse through onGSuccess, and failures arrive as Response
 * through onError. Each test polls with TestSupport.await until the list is non-empty, then casts
 * the first entry to the type it expects. The cases cover a parsed map payload, a business refusal
 * carried as a non-ok GResponse, a request sent to a mock host and path, and a 404 reaching
 * onError.
 */
package cn.ellazo.gjhealth.cstore.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import cn.ellazo.gjhealth.cstore.TestSupport;
import cn.ellazo.gjhealth.cstore.constant.ApiConstant;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;

import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.http.model.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GHttpTest {
    /**
     * Shared by the callback and the assertions; JUnit makes a new instance per test method, so it
     * starts empty each time.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    private GJNewCallback<Map<String, Object>> callback() {
        return new GJNewCallback<Map<String, Object>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onGSuccess(GResponse<Map<String, Object>> response) {
                results.add(response);
            }

            @Override
            public void onError(Response<Object> response) {
                // The base onError runs before the response is recorded, so whatever the callback
                // normally does on failure still happens in these tests.
                super.onError(response);
                results.add(response);
            }
        };
    }

    @Test
    public void answerIsParsedIntoTheCallbacksType() {
        GHttp.<Map<String, Object>>get(ApiConstant.GETPATIENTINFO).params("telephone", "13800000002").execute(callback());
        TestSupport.await(() -> !results.isEmpty());
        GResponse<?> response = (GResponse<?>) results.get(0);
        assertTrue(response.isOk());
        assertEquals("李梅", ((Map<?, ?>) response.data).get("name"));
    }

    @Test
    public void businessRefusalIsANonOkResponse() {
        // No telephone parameter, so the backend refuses with code 400. The refusal still arrives
        // through onGSuccess as a GResponse, with msg set and data null.
        GHttp.<Map<String, Object>>get(ApiConstant.GETPATIENTINFO).execute(callback());
        TestSupport.await(() -> !results.isEmpty());
        GResponse<?> response = (GResponse<?>) results.get(0);
        assertEquals(400, response.code);
        assertEquals("telephone is required", response.msg);
        assertNull(response.data);
    }

    @Test
    public void mockRequestGoesToTheMockPathOnTheMockHost() {
        // The path itself is not served. With mock(true) and mockUrl, a parsed payload can only
        // come from the mock url having replaced the base url and path.
        GHttp.<Map<String, Object>>get("/not/served")
                .mockUrl("http://203.0.113.10:7780/mockjsdata/4/digitalstore/api/chronic/getPatientInfoForApp")
                .mock(true)
                .params("telephone", "HA1001")
                .execute(callback());
        TestSupport.await(() -> !results.isEmpty());
        assertEquals("张三", ((Map<?, ?>) ((GResponse<?>) results.get(0)).data).get("name"));
    }

    @Test
    public void failedCallReachesOnErrorWithItsMessage() {
        // Same unserved path without mock, so the 404 goes to onError; the Response keeps the
        // status code and the reason line as its message.
        GHttp.<Map<String, Object>>get("/not/served").execute(callback());
        TestSupport.await(() -> !results.isEmpty());
        Response<?> response = (Response<?>) results.get(0);
        assertEquals(404, response.code());
        assertEquals("404 Not Found", response.message());
    }
}
