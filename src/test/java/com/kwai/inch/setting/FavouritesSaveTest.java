package com.kwai.inch.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.drarotro.inch.network.init.NetworkInit;
import com.kwai.module.data.dto.StatusDTO;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.AccountEndpoints;
import standin.backend.BackendServer;

/** J28: the favourites the manager saves reach the server, at most five for a user who is not a member. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavouritesSaveTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void favouritesAreSavedUpToTheFreeLimit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = NicknameUpdateTest.startPassport(app);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        new NetworkInit().onCreate();
        String userId = NicknameUpdateTest.signIn(app, server, "13800004321");
        UserInfoViewModel viewModel = new UserInfoViewModel(app);
        assertEquals(5, viewModel.getVipLimit());

        Object tooMany = NicknameUpdateTest.await(viewModel.collectProducts(List.of("1", "2", "3", "4", "5", "6")));
        assertEquals(String.valueOf(tooMany), 1, ((StatusDTO) tooMany).getStatus());
        Object saved = NicknameUpdateTest.await(viewModel.collectProducts(List.of("1003", "1001")));
        assertEquals(String.valueOf(saved), 0, ((StatusDTO) saved).getStatus());
        assertEquals(List.of("1003", "1001"), ((Map<?, ?>) server.store.get(AccountEndpoints.PROFILE + userId)).get("productIds"));
    }
}
