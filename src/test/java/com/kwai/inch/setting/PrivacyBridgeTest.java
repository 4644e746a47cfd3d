/*
 * Checks that the privacy page's web view loads the privacy URL and registers a JavaScript bridge
 * under "local_obj". The bridge's getUserInfo returns JSON built from the account's stored user,
 * and getClientSign names the app. A native event sent through the bridge opens the permission
 * fragment. The user is stored before the activity is built so that the bridge has a user to read.
 */
package com.kwai.inch.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.drarotro.inch.R;
import com.drarotro.inch.account.AccountManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarotro.inch.account.User;
import com.kwai.inch.h5.H5Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The privacy centre loads its page; the page's bridge answers getUserInfo and opens the permission page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyBridgeTest {

    @Test
    public void bridgeAnswersUserInfoAndOpensPermissions() {
        // The user goes into the shared AccountManager, and the bridge is expected to read it back
        // from there.
        User user = new User();
        user.userId = "42";
        user.name = "Ann";
        user.headImg = "https://img.example/ann.png";
        AccountManager.getOrCreate().updateUserInfo(user);

        PrivacyWebViewActivity page = Robolectric.buildActivity(PrivacyWebViewActivity.class).setup().get();
        // The shadow records loaded URLs and registered JavaScript interfaces, so nothing is
        // fetched and the bridge object can be taken straight from it.
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.privacy_wb));
        assertEquals(H5Urls.Companion.getPrivacyPageUrl(), web.getLastLoadedUrl());

        PrivacyWebViewActivity.InJavaScriptLocalObj bridge =
                (PrivacyWebViewActivity.InJavaScriptLocalObj) web.getJavascriptInterface("local_obj");
        // The JSON renames the fields: userId "42" comes back as id, name "Ann" as nickName, and
        // headImg as iconUrl.
        JsonObject info = JsonParser.parseString(bridge.getUserInfo()).getAsJsonObject();
        assertEquals("42", info.get("id").getAsString());
        assertEquals("Ann", info.get("nickName").getAsString());
        assertEquals("https://img.example/ann.png", info.get("iconUrl").getAsString());
        assertEquals("inch", JsonParser.parseString(bridge.getClientSign("")).getAsJsonObject().get("app").getAsString());

        // The event's effect is posted to the main looper, so it must be idled before the fragment
        // can be found by its tag.
        bridge.handleNativeEvent("openPrivacyDetail");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("UserPermissionFragment"));
    }
}
