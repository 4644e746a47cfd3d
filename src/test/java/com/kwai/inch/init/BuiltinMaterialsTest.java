package com.kwai.inch.init;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.kwai.inch.config.FilePathConfig;
import com.kwai.inch.data.FilterRepository;
import com.kwai.inch.model.FilterModel;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After the app's start the bundled materials, animation resources and face model are on
 * internal storage, and the repository's local catalogue (filters.json) finds every filter there.
 */
@RunWith(RobolectricTestRunner.class)
public class BuiltinMaterialsTest {

    @Test
    public void startCopiesTheMaterialsWhereTheRepositoryReadsThem() throws Exception {
        RuntimeEnvironment.getApplication(); // the manifest's Application has run its init modules
        shadowOf(Looper.getMainLooper()).idle();
        File model = new File(FilePathConfig.INSTANCE.getModelLoadPath() + FilePathConfig.INSTANCE.getMmuModelName());
        for (int i = 0; i < 100 && !model.isDirectory(); i++) {
            Thread.sleep(50); // the model is copied by the module's background part
        }
        assertTrue(model + " copied", model.isDirectory() && model.list().length > 0);

        FilterRepository repository = org.koin.java.KoinJavaComponent.get(FilterRepository.class);
        List<FilterModel> local = repository.fetchLatestFilters().blockingFirst().getData().getList();
        assertFalse(local.isEmpty());
        for (FilterModel filter : local) {
            assertTrue(new File(filter.getPath(), "process.json").isFile());
            assertTrue(new File(Uri.parse(filter.getCover()).getPath()).isFile()); // thumb.jpg
        }
    }
}
