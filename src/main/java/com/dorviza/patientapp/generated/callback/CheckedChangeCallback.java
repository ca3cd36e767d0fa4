/*
 * Adapts CompoundButton's checked-change callback to CheckedChangeHandler. Each event is forwarded
 * with the sourceId fixed at construction, so one handler can serve many buttons and still tell
 * them apart.
 */
package com.dorviza.patientapp.generated.callback;

import android.widget.CompoundButton;

public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {
    final CheckedChangeHandler listener;

    final int sourceId;

    public interface CheckedChangeHandler {
        void onChecked(int sourceId, CompoundButton button, boolean isChecking);
    }

    public CheckedChangeCallback(CheckedChangeHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecking) {
        listener.onChecked(this.sourceId, buttonView, isChecking);
    }
}
