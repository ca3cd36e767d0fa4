/*
 * Adapts the data-binding OnTextChanged callback to TextChangeHandler. Text, start, before and
 * count are forwarded unchanged together with the sourceId stored at construction, so one handler
 * can tell its fields apart.
 */
package com.dorviza.patientapp.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextChangeCallback implements TextViewBindingAdapter.OnTextChanged {
    final TextChangeHandler listener;

    final int sourceId;

    public interface TextChangeHandler {
        void onTextChanged2(int sourceId, CharSequence text, int start, int before, int count);
    }

    public TextChangeCallback(TextChangeHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        listener.onTextChanged2(this.sourceId, text, start, before, count);
    }
}
