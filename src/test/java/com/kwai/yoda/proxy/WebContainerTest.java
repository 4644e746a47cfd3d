package com.kwai.yoda.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drarotro.inch.R;
import com.drarotro.inch.account.AccountManager;
import com.kwai.inch.setting.ContainerActivity;
import com.kwai.inch.setting.MorePageFragment;
import com.kwai.yoda.api.WebProxyApiService;
import com.kwai.yoda.api.YodaApi;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.v2.YodaWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.backend.BackendServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;

/** The More page's agreement row opens its page in the web container, whose ajax bridge keeps each body page script posts for one read. */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    @After
    public void tearDown() throws Exception {
        // The app's start built AccountManager's singleton on this test's Application: drop it, so
        // later tests build theirs on their own (as PushFlowTest does).
        Field instance = AccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void agreementOpensInTheContainerWithTheAjaxBridge() {
        Application app = RuntimeEnvironment.getApplication();
        Intent more = new Intent(app, ContainerActivity.class).putExtra("extra_key_clazz", MorePageFragment.class);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, more).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.service_agreement_con).performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        YodaBaseWebView web = Robolectric.buildActivity(YodaWebViewActivity.class, launch).setup().get().getWebView();
        assertEquals(((LaunchModel) launch.getSerializableExtra("model")).getUrl(), shadowOf(web).getLastLoadedUrl());

        AjaxInterceptJavascriptInterface bridge = (AjaxInterceptJavascriptInterface)
                shadowOf(web).getJavascriptInterface(AjaxHelper.INTERCEPT_INTERFACE_NAME);
        bridge.customAjax("7", "{\"q\":1}");
        Map<String, String> headers = Collections.singletonMap(AjaxHelper.MARKER, "7");
        assertEquals("{\"q\":1}", web.acquireAjaxHelper().getRequestBody(headers));
        assertNull(web.acquireAjaxHelper().getRequestBody(headers));
    }

    /** A Kotlin caller that leaves out the maps gets the proxy service's defaults, which Retrofit must take. */
    @Test
    public void proxyCallsWithTheDefaultMapsReachTheServer() throws Exception {
        BackendServer server = BackendServer.start(RuntimeEnvironment.getApplication());
        WebProxyApiService api = new YodaApi().getProxyApi();
        // get$default is what Kotlin compiles such a call to (mask 6: queries and headers left out).
        Method get = WebProxyApiService.DefaultImpls.class.getMethod("get$default",
                WebProxyApiService.class, String.class, Map.class, Map.class, int.class, Object.class);
        Response<?> page = (Response<?>) ((Observable<?>) get.invoke(null, api, server.host() + "h5/page", null, null, 6, null)).blockingFirst();
        assertEquals("/h5/page", page.raw().request().url().encodedPath());
        // A form post and a JSON post without headers (mask 4).
        Method post = WebProxyApiService.DefaultImpls.class.getMethod("post$default",
                WebProxyApiService.class, String.class, Map.class, Map.class, int.class, Object.class);
        Response<?> form = (Response<?>) ((Observable<?>) post.invoke(null, api, server.host() + "h5/form", Collections.singletonMap("a", "1"), null, 4, null)).blockingFirst();
        assertEquals("/h5/form", form.raw().request().url().encodedPath());
        Method json = WebProxyApiService.DefaultImpls.class.getMethod("postWithJson$default",
                WebProxyApiService.class, String.class, String.class, Map.class, int.class, Object.class);
        Response<?> sent = (Response<?>) ((Observable<?>) json.invoke(null, api, server.host() + "h5/json", "{}", null, 4, null)).blockingFirst();
        assertEquals("/h5/json", sent.raw().request().url().encodedPath());
    }
}
