/*
 * Keeps holders keyed by their id and sends a message string to the callback of the holder with a
 * given id.
 */
package app.compat2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.ExperimentalComposeUiApi;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ExperimentalComposeUiApi
@StabilityInferred(parameters = 0)
public final class CallbackRegistry {
   public static final int stableFlag = 8;
   @NotNull
   private final Map<Integer, BaseReminderViewHolder> entries = new LinkedHashMap<>();

   @NotNull
   public final Map<Integer, BaseReminderViewHolder> getEntries() {
      // Returns the live map, so changes made by callers affect routing.
      return this.entries;
   }

   @Nullable
   public final Unit invokeCallback(int id, @NotNull String message) {
      BaseReminderViewHolder holder = this.entries.get(id);
      if (holder != null) {
         Function1<String, Unit> callback = holder.getCallback();
         if (callback != null) {
            callback.invoke(message);
            return Unit.INSTANCE;
         }
      }

      // Null means no holder has this id or that holder has no callback; Unit.INSTANCE means the
      // callback ran.
      return null;
   }

   public final void register(@NotNull BaseReminderViewHolder holder) {
      this.entries.put(holder.getId(), holder);
   }
}
