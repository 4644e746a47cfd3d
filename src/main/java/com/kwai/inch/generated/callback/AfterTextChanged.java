/*
 * Forwards afterTextChanged events to a shared handler, tagged with the index given at
 * construction. One handler can then serve many bound text views and tell them apart by that
 * index.
 */
package com.kwai.inch.generated.callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {
    final AfterTextChangedHandler handler;
    final int index;
    public AfterTextChanged(final AfterTextChangedHandler handler, final int index) {
        this.handler = handler;
        this.index = index;
    }
    @Override
    public void afterTextChanged(Editable s) {
        this.handler.notifyAfterTextChanged(this.index, s);
    }

    public interface AfterTextChangedHandler {
        void notifyAfterTextChanged(int index, Editable s);
    }
}
