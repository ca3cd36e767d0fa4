/*
 * Adapts View.OnClickListener to ClickHandler. Every click is passed on with the sourceId given at
 * construction, so one handler can tell its views apart.
 */
package com.dorviza.patientapp.generated.callback;

import android.view.View;

public final class ClickCallback implements android.view.View.OnClickListener {
    final ClickHandler listener;

    final int sourceId;

    public interface ClickHandler {
        void onClick2(int sourceId, View view);
    }

    public ClickCallback(ClickHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick2(this.sourceId, view);
    }
}
