package com.kwai.inch.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.inch.network.ApiServiceFactory;
import com.drarotro.inch.network.init.NetworkInit;
import com.kwai.inch.ViewIds;
import com.kwai.inch.api.ApiService;
import com.kwai.inch.data.DataManager;
import com.kwai.inch.data.FilterRepository;
import com.kwai.inch.data.cache.FilterCache;
import com.kwai.inch.model.CountryCode;
import com.kwai.inch.model.CountryData;
import com.kwai.inch.model.FilterData;
import com.kwai.module.data.dto.BaseResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.Definitions;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeDefinition;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashSet;

import app.globals.AppGlobalsKt;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import standin.backend.BackendServer;

/** J24: the area list from system/countyCodeList is indexed by letter and the picked code comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AreaCodePickerTest {

    /** The app's cache interface, kept in memory (the database cache belongs to the home part). */
    private static final class MemoryCache implements FilterCache {
        CountryData countries;
        public Single<FilterData> getFilters() { return Single.error(new IllegalStateException("none")); }
        public Single<CountryData> getCountries() { return countries == null ? Single.error(new IllegalStateException("none")) : Single.just(countries); }
        public void saveFilters(FilterData data) { }
        public void saveCountry(CountryData data) { countries = data; }
    }

    /** DataManager also registers the filter loader; this screen never asks it for filters. */
    private static final class NoFilters implements FilterRepository {
        public Observable<BaseResponse<FilterData>> fetchFilters() { return Observable.empty(); }
        public Observable<BaseResponse<FilterData>> fetchLatestFilters() { return Observable.empty(); }
        public void cacheFilters(FilterData data) { }
    }

    private static <T> void define(ScopeDefinition scope, Class<T> type, Function2<Scope, DefinitionParameters, T> make) {
        scope.save(Definitions.INSTANCE.createSingle(JvmClassMappingKt.getKotlinClass(type), null, make, scope,
                new Options(), Collections.emptyList()), false);
    }

    @After
    public void tearDown() {
        ContextFunctionsKt.stopKoin();
        BackendServer.stop();
    }

    @Test
    public void areaListIsIndexedAndThePickedCodeComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobalsKt.setGlobalContext(app);
        BackendServer.start(app);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        new NetworkInit().onCreate(); // the app's init step that sets up its Retrofit client
        MemoryCache cache = new MemoryCache();
        Module module = new Module(false, false);
        ScopeDefinition root = module.getRootScope();
        define(root, ApiService.class, (s, p) -> ApiServiceFactory.Companion.getInstance().createService(ApiService.class));
        define(root, FilterCache.class, (s, p) -> cache);
        define(root, FilterRepository.class, (s, p) -> new NoFilters());
        // A DataManager of its own: the app's singleton may hold the Koin of an earlier test in this sandbox.
        java.lang.reflect.Constructor<DataManager> fresh = DataManager.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        define(root, DataManager.class, (s, p) -> newInstance(fresh));
        define(root, AreaCodeViewModel.class, (s, p) -> new AreaCodeViewModel(app));
        ScopeDefinition screen = new ScopeDefinition(new TypeQualifier(JvmClassMappingKt.getKotlinClass(AreaCodeFragment.class)), false, new HashSet<>());
        define(screen, AreaAdapter.class, (s, p) -> new AreaAdapter(p.get(0)));
        module.getOtherScopes().add(screen);
        ContextFunctionsKt.startKoin(new GlobalContext(), KoinApplication.Companion.init().modules(module));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AreaCodeFragment()).commitNow();
        RecyclerView list = activity.findViewById(ViewIds.indexRecyclerView);
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        AreaAdapter adapter = (AreaAdapter) list.getAdapter();
        assertEquals(5, adapter.getItemCount());
        assertArrayEquals(new String[] {"C", "H", "J", "U"}, adapter.getSections());
        assertEquals(2, adapter.getPositionForSection(2)); // "J" starts at Japan

        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("81", result.getStringExtra("AREA_CODE"));
        assertEquals("Japan", ((CountryCode) result.getSerializableExtra("AREA_BEAN")).getName());
        assertTrue(activity.isFinishing());
    }

    private static DataManager newInstance(java.lang.reflect.Constructor<DataManager> constructor) {
        try {
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
