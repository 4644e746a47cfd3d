/*
 * Emptiness check that treats a null collection the same as an empty one, so callers need no null
 * check.
 */
package common.kit.util.collection;

import java.util.Collection;

/** Collection checks that accept null. */
public final class KCollectionUtils {
    private KCollectionUtils() { }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
