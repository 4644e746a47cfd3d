package com.kwai.yoda.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.kwai.yoda.YodaBridge;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.v2.YodaWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;

import app.globals.AppGlobalsKt;
import standin.backend.BackendServer;

/** J35: the web container opens a backend page, the SDK's proxy fetches it with the ajax bridge spliced in, and the page's bridge call reaches the view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebContainerTest {

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void backendPageGetsTheAjaxBridge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobalsKt.setGlobalContext(app);
        BackendServer server = BackendServer.start(app);
        server.on("h5/help", request -> "<html><head><title>Help</title></head><body>Help</body></html>");
        String url = server.host() + "h5/help";

        Intent launch = new Intent(app, YodaWebViewActivity.class).putExtra("model", new LaunchModel.Builder(url).build());
        YodaBaseWebView web = Robolectric.buildActivity(YodaWebViewActivity.class, launch).setup().get().getWebView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        String fetched = YodaBridge.get().getYodaApi().getProxyApi().get(url, Collections.emptyMap(), Collections.emptyMap()).blockingFirst().body();
        AjaxHelper helper = web.acquireAjaxHelper();
        String page = new Scanner(helper.injectIntercept("text/html; charset=utf-8", url,
                new ByteArrayInputStream(fetched.getBytes()))).useDelimiter("\\A").next();
        assertTrue(page, page.indexOf("interception.customAjax") < page.indexOf("</head>"));
        assertTrue(page.endsWith("<body>Help</body></html>"));

        AjaxInterceptJavascriptInterface bridge = (AjaxInterceptJavascriptInterface)
                shadowOf(web).getJavascriptInterface(AjaxHelper.INTERCEPT_INTERFACE_NAME);
        bridge.customAjax("7", "{\"q\":1}");
        Map<String, String> headers = Collections.singletonMap(AjaxHelper.MARKER, "7");
        assertEquals("{\"q\":1}", helper.getRequestBody(headers));
        assertNull(helper.getRequestBody(headers));
    }
}
