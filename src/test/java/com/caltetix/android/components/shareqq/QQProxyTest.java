/*
 * Launches QQProxy with a WebInfo and the QQ platform id in its intent, then checks which
 * IShareListener callback fires. The listener sits in a static field named shareListener. The test
 * writes that field by reflection before the launch and clears it after each test, so it cannot
 * reach later tests. The heard buffer collects callback names in the order they run.
 */
package com.caltetix.android.components.shareqq;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.caltetix.android.components.sharebase.ShareBaseActivity;
import com.caltetix.android.components.sharebase.listeners.IShareListener;
import com.caltetix.android.components.sharebase.model.PlatformTypes;
import com.caltetix.android.components.sharebase.model.WebInfo;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A web link shared to QQ through the proxy: the listener hears how the share ended. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QQProxyTest {

    /**
     * Each callback appends its name here, so the final string shows exactly which callbacks ran
     * and in what order; "fail" means one onFail and nothing else.
     */
    private final StringBuilder heard = new StringBuilder();

    private void listen(IShareListener listener) throws Exception {
        // The field is static, so set(null, ...) writes it without an instance; setAccessible lets
        // the write go through whatever its access modifier is.
        Field field = QQProxy.class.getDeclaredField("shareListener");
        field.setAccessible(true);
        field.set(null, listener);
    }

    @After
    public void tearDown() throws Exception {
        // Clears the static listener so a later test does not receive callbacks meant for this
        // one.
        listen(null);
    }

    @Test
    public void aShareThatFailsIsReportedAsFailed() throws Exception {
        listen(new IShareListener() {
            @Override public void onSuccess() { heard.append("success"); }
            @Override public void onCancel() { heard.append("cancel"); }
            @Override public void onFail() { heard.append("fail"); }
        });
        // QQ is not installed here, so the SDK answers the share with an error.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QQProxy.class)
                .putExtra(ShareBaseActivity.Companion.getShareInfoKey(),
                        new WebInfo("title", "text", "https://example.com/a", null, null))
                .putExtra(ShareBaseActivity.Companion.getPlatformTypeKey(),
                        PlatformTypes.SHARE_TARGETS.INSTANCE.qqId());
        // Only create() is run, and the result is checked right after it returns, so the failure
        // has to be reported during creation.
        Robolectric.buildActivity(QQProxy.class, intent).create();

        assertEquals("fail", heard.toString());
    }
}
