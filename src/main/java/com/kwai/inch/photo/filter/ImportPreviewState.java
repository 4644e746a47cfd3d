/*
 * Mutable holder for one import-preview request: the filter, the source path, the fragment, and
 * the success and error callbacks that take an ImportPreviewResult or a Throwable. Setters store
 * values as given with no checks, so everything except the enabled flag is null until set.
 */
package com.kwai.inch.photo.filter;

import com.kwai.inch.model.FilterModel;
import com.kwai.inch.photo.ImportPreviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImportPreviewState {
    /**
     * Starts enabled; only setEnabled(false) turns it off.
     */
    private boolean enabled = true;

    private FilterModel filter;

    private String path;

    private ImportPreviewFragment fragment;

    /**
     * Callbacks are stored with wildcard types so a handler taking a supertype can be set; the
     * getters cast back to the exact type, which only narrows the argument type callers see.
     */
    private Function1<? super ImportPreviewResult, Unit> onSuccess;

    private Function1<? super Throwable, Unit> onError;

    public final ImportPreviewFragment getFragment() {
        return fragment;
    }

    public final void setFragment(ImportPreviewFragment fragment) {
        this.fragment = fragment;
    }

    public final Function1<ImportPreviewResult, Unit> getOnSuccess() {
        return (Function1<ImportPreviewResult, Unit>) onSuccess;
    }

    public final void setOnSuccess(Function1<? super ImportPreviewResult, Unit> onSuccess) {
        this.onSuccess = onSuccess;
    }

    public final Function1<Throwable, Unit> getOnError() {
        return (Function1<Throwable, Unit>) onError;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setOnError(Function1<? super Throwable, Unit> onError) {
        this.onError = onError;
    }

    public final FilterModel getFilter() {
        return filter;
    }

    public final void setFilter(FilterModel filter) {
        this.filter = filter;
    }

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }
}
