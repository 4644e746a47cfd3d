/*
 * Adapts a CustomSource to Glide's DataFetcher. loadData pulls the data from the source within the
 * same call and hands either the data or an error to the callback, while cancel and cleanup are
 * passed on to the source. Subclasses only have to supply the data class.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.source;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.kwai.modules.imageloader.customsrc.CustomSource;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class CustomSourceFetcher<Data> implements DataFetcher<Data> {

    protected CustomSource<Data> source;

    public CustomSourceFetcher(CustomSource<Data> source) {
        this.source = source;
    }

    /**
     * Exceptions thrown by the source are swallowed, so Glide's cleanup never fails here.
     */
    @Override
    public void cleanup() {
        try {
            source.cleanup();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void cancel() {
        try {
            source.cancel();
        } catch (Exception ignore) {
        }
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Any source type other than the two recognised ones is also reported as LOCAL.
        int sourceType = source.getSourceType();
        if (sourceType == CustomSource.SOURCE_LOCAL) {
            return DataSource.LOCAL;
        } else if (sourceType == CustomSource.SOURCE_REMOTE) {
            return DataSource.REMOTE;
        }

        return DataSource.LOCAL;
    }

    /**
     * The priority is ignored. A null from getSource is turned into an IllegalStateException
     * failure, and any exception thrown is passed to onLoadFailed instead of propagating.
     */
    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Data> callback) {
        try {
            Data data = source.getSource();
            if (data != null) {
                callback.onDataReady(data);
            } else {
                callback.onLoadFailed(new IllegalStateException(" CustomSource.getSource() return null"));
            }
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }
}
