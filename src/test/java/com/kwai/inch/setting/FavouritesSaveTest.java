/*
 * Sends favourites picked on the filter manager page to a local backend server as the signed-in
 * user's profile `productIds`. The test reuses the server and sign-in helpers of
 * `NicknameUpdateTest`. It creates the activity only to the created state, so it can get the
 * filter view model from Koin and replace its list before the grid is shown. It then enters manage
 * mode, toggles the first two cells, saves, and polls the server profile for the ids. The server
 * is stopped after the test.
 */
package com.kwai.inch.setting;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.inch.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.inch.filter.FilterViewModel;
import com.kwai.inch.model.FilterModel;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.androidx.viewmodel.koin.KoinExtKt;
import org.koin.core.context.KoinContextHandler;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kotlin.jvm.JvmClassMappingKt;
import standin.backend.AccountEndpoints;
import standin.backend.BackendServer;

/** Two filters picked in the manager's manage mode are saved to the server as the user's favourites. */
// A sandbox of its own (the extra package key): the app's singletons these screens build must not reach other tests.
@Config(instrumentedPackages = {"com.kwai.camerasdk", "com.kwai.inch.setting.isolated"})
@RunWith(RobolectricTestRunner.class)
public class FavouritesSaveTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void favouritesPickedOnThePageReachTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reuses the server and sign-in helpers from `NicknameUpdateTest`.
        BackendServer server = NicknameUpdateTest.startPassport(app);
        // The user id keys the profile entry checked at the end.
        String userId = NicknameUpdateTest.signIn(app, server, "13800004321");
        Intent intent = new Intent(app, ContainerActivity.class).putExtra("extra_key_clazz", FilterListManagerFragment.class);
        // Only `create`, so the view model can be seeded before the page starts and draws its
        // grid.
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).create();
        // Fetches the filter view model from Koin with the activity as owner. The assertion below
        // on three items expects the page to show the list from this same instance.
        FilterViewModel filters = KoinExtKt.getViewModel(KoinContextHandler.INSTANCE.get(), controller.get(),
                JvmClassMappingKt.getKotlinClass(FilterViewModel.class), null, null);
        // Waits for the cached list first; if it arrived after `setValue` below, it would replace
        // the catalogue.
        for (int i = 0; i < 500 && filters.getFilterList().getValue() == null; i++) { // the cached list arrives
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The catalogue the home page has loaded by the time the manager opens.
        List<FilterModel> catalogue = new Gson().fromJson("[{\"materialId\":\"1001\",\"displayName\":\"Mono\",\"feeType\":0},"
                + "{\"materialId\":\"1003\",\"displayName\":\"Film\",\"feeType\":1},{\"materialId\":\"1004\",\"feeType\":2}]",
                new TypeToken<List<FilterModel>>() { }.getType());
        // Three filters with fee types 0, 1 and 2; the third has no display name.
        filters.getFilterList().setValue(catalogue);
        // Starting and resuming lets the fragment build its grid from the seeded list.
        ContainerActivity activity = controller.start().resume().visible().get();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(3, grid.getAdapter().getItemCount());

        activity.findViewById(R.id.right_btn).performClick(); // manage mode
        ShadowLooper.idleMainLooper();
        // An unchecked cast, so `bindViewHolder` accepts a plain `ViewHolder`.
        RecyclerView.Adapter<RecyclerView.ViewHolder> cells = (RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter();
        for (int i = 0; i < 2; i++) { // the select toggle of the first two cells, as bound on screen
            // A fresh holder bound to position i carries the same click wiring as the cell on
            // screen, without needing the grid to have laid out its children.
            RecyclerView.ViewHolder cell = cells.createViewHolder(grid, cells.getItemViewType(i));
            cells.bindViewHolder(cell, i);
            cell.itemView.findViewById(R.id.select_btn).performClick();
            ShadowLooper.idleMainLooper();
        }
        // In manage mode the same button saves the picks.
        activity.findViewById(R.id.right_btn).performClick(); // save
        // The profile entry exists from sign-in; `productIds` is polled for up to about 5 seconds.
        Map<?, ?> profile = (Map<?, ?>) server.store.get(AccountEndpoints.PROFILE + userId);
        for (int i = 0; i < 500 && profile.get("productIds") == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The ids are expected in the order picked: 1001, then 1003.
        assertEquals(List.of("1001", "1003"), profile.get("productIds"));
    }
}
