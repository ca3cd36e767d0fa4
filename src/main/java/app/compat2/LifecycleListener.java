/*
 * Receives a holder when it is attached and again when it is detached.
 */
package app.compat2;

import androidx.compose.ui.ExperimentalComposeUiApi;

import org.jetbrains.annotations.NotNull;

@ExperimentalComposeUiApi
public interface LifecycleListener {
   void onAttached(@NotNull BaseReminderViewHolder holder);

   void onDetached(@NotNull BaseReminderViewHolder holder);
}
