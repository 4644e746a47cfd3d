/*
 * Starts a local BackendServer, runs the app's init tables through AppInitManager, then sends a
 * GET through the ApiServiceFactory client. It inspects what the server received: the cookie
 * header and the __clientSign query value. The signature is rebuilt from the recorded query and
 * compared byte for byte with what HmacSigner computes.
 */
package com.drarotro.inch.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Base64;

import com.drarotro.inch.network.signing.HmacSigner;
import com.sankuai.erp.component.appinit.api.AppInitManager;
import com.sankuai.erp.component.appinit.common.AppInitCallback;
import com.sankuai.erp.component.appinit.common.AppInitItem;
import com.sankuai.erp.component.appinit.common.ChildInitTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.globals.AppGlobalsKt;
import io.reactivex.Observable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.http.GET;
import standin.backend.BackendServer;

/** After the init tables ran, a request through the app's Retrofit client reaches the server signed. */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    /**
     * The path here is relative; the client's base URL supplies the api/v1/ prefix that the server
     * records.
     */
    interface SystemApi {
        @GET("system/config")
        Observable<String> config();
    }

    @Test
    public void requestReachesTheServerSigned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobalsKt.setGlobalContext(app); // what the app's base class does when it attaches
        BackendServer server = BackendServer.start(app);
        // The callback only answers what the init manager asks: not debug, and an empty map. The
        // start and finish notices are ignored.
        AppInitManager.get().init(app, new AppInitCallback() {
            public void onInitStart(boolean mainProcess, String processName) { }

            public void onInitFinished(boolean main, String name, List<ChildInitTable> t, List<AppInitItem> i) { }

            public boolean isDebug() { return false; }

            public Map<String, String> getCoordinateAheadOfMap() { return Collections.emptyMap(); }
        });

        // blockingFirst waits on the test thread for the first response the call emits.
        String answer = ApiServiceFactory.Companion.getInstance().createService(SystemApi.class).config().blockingFirst();
        // The whole answer is the assertion message, so a failure prints what came back.
        assertTrue(answer, answer.contains("\"isPromotion\":0"));
        // Scans every recorded request and keeps the last one with this path, since other requests
        // may be recorded around it.
        BackendServer.Request request = null; // the push status request may come in after it
        for (BackendServer.Request r : server.requests) {
            if (r.path.equals("api/v1/system/config")) {
                request = r;
            }
        }
        assertNotNull(request);
        assertTrue(request.headers.get("cookie"), request.headers.get("cookie").contains("kpf=ANDROID"));

        // __clientSign = nonce (16 bytes) + HMAC-SHA256(salt, "GET&" + sorted params + "&" + nonce in hex)
        byte[] signed = Base64.decode(request.query.get("__clientSign"), Base64.URL_SAFE);
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : request.query.entrySet()) {
            // Keys starting with "__", __clientSign among them, are left out of the string that
            // gets signed.
            if (!e.getKey().startsWith("__")) {
                pairs.add(e.getKey() + "=" + e.getValue());
            }
        }
        // Sorted as whole "key=value" strings, so "b=2" comes before "c=1".
        Collections.sort(pairs);
        StringBuilder nonce = new StringBuilder();
        // The first 16 decoded bytes are the nonce, each written as two lowercase hex digits for
        // 32 characters in all. The & 0xff keeps a byte of -1 as "ff" rather than letting it widen
        // to a negative int.
        for (int i = 0; i < 16; i++) {
            nonce.append(String.format("%02x", signed[i] & 0xff));
        }
        // The signed text is "GET&", the pairs joined by "&", then "&" and the hex nonce, e.g.
        // "GET&a=1&b=2&0a1b…".
        byte[] expected = HmacSigner.INSTANCE.hmacSha256("SIGNING_SALT_PLACEHOLDER".getBytes(),
                ("GET&" + String.join("&", pairs) + "&" + nonce).getBytes());
        // The bytes after the nonce must equal the HMAC exactly.
        assertArrayEquals(expected, Arrays.copyOfRange(signed, 16, signed.length));
    }
}
