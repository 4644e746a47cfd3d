package com.kwai.inch.data.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.kwai.inch.api.ServerEndpoint;
import com.kwai.inch.api.VipProductApi;
import com.kwai.inch.data.FilterRepository;
import com.kwai.inch.model.FeeType;
import com.kwai.inch.model.FilterData;
import com.kwai.inch.model.FilterModel;
import com.kwai.module.data.dto.BaseResponse;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.backend.BackendServer;

/**
 * The catalogue comes from the server's vip/product and is cached; when the server can't be
 * reached, the loader answers from that cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the manifest's InchApplication is not in the build yet
public class FilterDataLoaderTest {

    /** The catalogue API as the app's Retrofit client serves it, plus a cache kept in memory. */
    private static final class Repository implements FilterRepository {
        final VipProductApi api;
        /**
         * Holds the last list handed to cacheFilters, by reference; it stays null until the first
         * successful server load.
         */
        FilterData cached;

        Repository(VipProductApi api) {
            this.api = api;
        }

        @Override
        public Observable<BaseResponse<FilterData>> fetchFilters() {
            return api.getVipProductFilters();
        }

        @Override
        public Observable<BaseResponse<FilterData>> fetchLatestFilters() {
            BaseResponse<FilterData> response = new BaseResponse<>();
            response.setData(cached);
            // With no cache the fallback fails with an error rather than an empty response;
            // otherwise the cached data is wrapped in a new response on each call.
            return cached == null ? Observable.error(new IllegalStateException("no cache")) : Observable.just(response);
        }

        @Override
        public void cacheFilters(FilterData filterData) {
            cached = filterData;
        }
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void catalogueComesFromTheServerAndFallsBackToTheCache() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        app.globals.AppGlobalsKt.setGlobalContext(application);
        BackendServer server = BackendServer.start(application);
        VipProductApi api = new Retrofit.Builder()
                .baseUrl(ServerEndpoint.INSTANCE.getServerHost())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(VipProductApi.class);
        Repository repository = new Repository(api);

        FilterDataLoader loader = new FilterDataLoader(repository);
        FilterData fromServer = load(loader);
        assertFalse(fromServer.isCache());
        assertEquals(4, fromServer.getList().size());
        FilterModel paid = fromServer.getList().get(2);
        assertEquals("film", paid.getName());
        assertEquals(FeeType.PAY_SINGLE, paid.getFeeType());
        assertEquals(0, paid.getCanUse()); // the stand-in never sells anything
        assertEquals(4, repository.cached.getList().size());

        // A reload (after login or payment) asks the server again, not the list held in memory.
        ((java.util.List<?>) server.store.get(standin.backend.HomeEndpoints.PRODUCTS)).remove(3);
        // Three, not four, shows the reload went to the server; the cache check at the end also
        // sees three, so the reload cached its result too.
        assertEquals(3, load(loader).getList().size());

        BackendServer.stop(); // the server is gone: a new loader answers from the cache
        FilterData fromCache = load(new FilterDataLoader(repository));
        // This holds because cacheFilters keeps the reference and the fallback hands back that
        // same object.
        assertSame(repository.cached, fromCache);
        assertEquals("1001", fromCache.getList().get(0).getMaterialId());
        assertEquals(3, fromCache.getList().size());
    }

    private static FilterData load(FilterDataLoader loader) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        loader.loadFromNetwork().subscribe(result::set, result::set);
        // Waits at most 500 rounds of a main-looper idle and a 10 ms sleep, about five seconds,
        // and stops as soon as either consumer has set a result.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        // On timeout this returns null, and the caller's first use of the result fails.
        return (FilterData) result.get();
    }
}
