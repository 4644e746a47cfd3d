package com.kwai.modules.imageloader.customsrc;

import androidx.annotation.RestrictTo;

import com.kwai.modules.imageloader.model.NoProguard;

import java.util.Arrays;

/**
 * Custom image source.
 *
 * @param <T> The source data type.
 */
public abstract class CustomSource<T> implements NoProguard {

    /**
     * Subclasses report SOURCE_LOCAL or SOURCE_REMOTE through getSourceType().
     */
    public static final int SOURCE_LOCAL = 1;
    public static final int SOURCE_REMOTE = 2;

    /**
     * Equality and hash code depend on id, so do not change it while the source sits in a
     * hash-based collection.
     */
    public Object id;

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public void setId(Object id) {
        this.id = id;
    }

    /**
     * Get source data type.
     *
     * @return {@link #SOURCE_LOCAL} by default.
     */
    public int getSourceType() {
        // Subclasses must override this to report SOURCE_REMOTE.
        return SOURCE_LOCAL;
    }

    /**
     * Whether this custom source can be handled.
     *
     * @return true by default.
     */
    public boolean handles() {
        return true;
    }

    /**
     * Get the source data to decode the image from.
     *
     * @return The source data.
     */
    public abstract T getSource();

    /**
     * Releases resources held by this source.
     */
    public abstract void cleanup();

    /**
     * Called when the load is cancelled.
     */
    public abstract void cancel();

    /**
     * Uses instanceof, not class identity, so two sources of different subclasses with equal ids
     * are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof CustomSource) {
            // If this id is null, equality falls back to identity even when the other source has
            // an id. A non-null id compared with a null id is unequal.
            if (this.id != null) {
                return this.id.equals(((CustomSource) obj).id);
            } else {
                return super.equals(obj);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        if (this.id != null) {
            // This equals 31 + id.hashCode(). For example, an id whose hashCode is 5 gives 36.
            // Equal ids therefore give equal hashes, matching equals.
            return Arrays.hashCode(new Object[]{this.id});
        } else {
            return super.hashCode();
        }
    }
}
