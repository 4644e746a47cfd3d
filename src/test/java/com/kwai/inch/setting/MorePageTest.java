/*
 * Opens the More page in the container activity and clicks two rows. The first must start the web
 * container activity with a `LaunchModel` whose URL carries `cid=inch_service`. The second must
 * start the privacy web view activity. Started intents are read back from Robolectric's record of
 * the application.
 */
package com.kwai.inch.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotro.inch.R;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.v2.YodaWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The More page opens the service agreement in the web container and the privacy centre. */
@RunWith(RobolectricTestRunner.class)
public class MorePageTest {

    @Test
    public void rowsOpenAgreementAndPrivacyCentre() {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, ContainerActivity.class).putExtra("extra_key_clazz", MorePageFragment.class);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, open).setup().get();
        // Idling the main looper lets the page finish setting its title.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("More", ((TextView) page.findViewById(R.id.title_name)).getText().toString());

        page.findViewById(R.id.service_agreement_con).performClick();
        // Each click's intent is taken in turn from the application's list of started activities.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(YodaWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web container reads its page from a serializable `LaunchModel` under the `model`
        // extra.
        String url = ((LaunchModel) web.getSerializableExtra("model")).getUrl();
        assertTrue(url, url.contains("cid=inch_service"));

        page.findViewById(R.id.title_policy_con).performClick();
        // The privacy row opens a separate activity, not the web container.
        assertEquals(PrivacyWebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
