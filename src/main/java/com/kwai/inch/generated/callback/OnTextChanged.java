/*
 * Relays every text change, with its start, before and count values, to a shared handler, prefixed
 * by this callback's fixed index.
 */
package com.kwai.inch.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OnTextChanged implements TextViewBindingAdapter.OnTextChanged {
    final OnTextChangedHandler handler;
    final int index;
    public OnTextChanged(final OnTextChangedHandler handler, final int index) {
        this.handler = handler;
        this.index = index;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The index identifies which bound view changed, since the handler is shared.
        this.handler.notifyTextChanged(this.index, s, start, before, count);
    }

    public interface OnTextChangedHandler {
        void notifyTextChanged(int index, CharSequence s, int start, int before, int count);
    }
}
