/*
 * Wraps ViewStructure calls available from API level 23 behind one shared instance built in the
 * static initializer. Each method makes one platform call and passes its result straight back.
 */
package app.compat2;

import android.view.ViewStructure;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RequiresApi(23)
@StabilityInferred(parameters = 1)
public final class ViewStructureCompat {
   public static final int stableFlag = 0;
   @NotNull
   public static final ViewStructureCompat instance;

   private ViewStructureCompat() {
   }

   @RequiresApi(23)
   @DoNotInline
   public final int addChildCount(@NotNull ViewStructure structure, int num) {
      // Returns the index where the added children start. For example, with 2 existing children
      // and num 3, it returns 2, and the children fill indexes 2 to 4.
      return structure.addChildCount(num);
   }

   @RequiresApi(23)
   @DoNotInline
   @Nullable
   public final ViewStructure newChild(@NotNull ViewStructure structure, int index) {
      // The index must already be reserved through addChildCount or a set child count.
      return structure.newChild(index);
   }

   @RequiresApi(23)
   @DoNotInline
   public final void setDimens(@NotNull ViewStructure structure, int left, int top, int scrollX, int scrollY, int width, int height) {
      // Left and top are relative to the parent, and the scroll values are the node's own scroll
      // offsets.
      structure.setDimens(left, top, scrollX, scrollY, width, height);
   }

   @RequiresApi(23)
   @DoNotInline
   public final void setId(@NotNull ViewStructure structure, int id, @Nullable String packageName, @Nullable String typeName, @Nullable String entryName) {
      // Sets the resource id together with its package, type and entry names, each of which may be
      // null.
      structure.setId(id, packageName, typeName, entryName);
   }

   static {
      instance = new ViewStructureCompat();
   }
}
