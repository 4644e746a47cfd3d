/*
 * Feeds one grouped beauty entry, parsed from JSON by GsonUtils, through the repository's private
 * convertBeauty by reflection, then reads its private beauties list back the same way and checks
 * which ids and numeric types it holds.
 */
package com.kwai.inch.beauty;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.json.GsonUtils;
import com.kwai.camera.service.feature.data.nano.BeautyData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The beauty config's entries become the list the camera applies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeautyRepositoryTest {

    /** The app ships no beauty config asset, so the entry is converted as loading does, one at a time. */
    @Test
    public void aGroupsChildrenAreAppliedToo() throws Exception {
        String json = "{\"name\":\"face\",\"id\":\"face\",\"type\":\"facelift\",\"child\":["
                + "{\"name\":\"thin\",\"id\":\"thin_face\",\"type\":\"deform\",\"modes\":[1]},"
                + "{\"name\":\"smooth\",\"id\":\"smooth_skin\",\"type\":\"beauty\"}]}";
        BeautyRepository repository = new BeautyRepository(RuntimeEnvironment.getApplication());
        Method convert = BeautyRepository.class.getDeclaredMethod("convertBeauty", Beauty.class);
        convert.setAccessible(true);
        convert.invoke(repository, GsonUtils.fromJson(json, Beauty.class));

        Field field = BeautyRepository.class.getDeclaredField("beauties");
        field.setAccessible(true);
        List<String> applied = new ArrayList<>();
        // Each entry is flattened to id:type, so the whole list can be compared as strings in one
        // assertion.
        for (BeautyData data : (List<BeautyData>) field.get(repository)) {
            applied.add(data.id + ":" + data.type);
        }
        // Only the two children are expected, in JSON order, with deform turned into 2 and beauty
        // into 1; the face group itself adds no entry.
        assertEquals(List.of("thin_face:2", "smooth_skin:1"), applied);
    }
}
