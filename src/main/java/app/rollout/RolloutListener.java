/*
 * Single-method callback that takes a non-null rollout id and a non-null f_2 event.
 */
package app.rollout;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.interop.rollouts.f_2;

public interface RolloutListener {
    void onRolloutUpdate(@NonNull String rolloutId, @NonNull f_2 rolloutEvent);
}
