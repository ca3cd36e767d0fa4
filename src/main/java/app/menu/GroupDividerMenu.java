/*
 * Restricted Menu subtype that adds int mask and flag constants and redeclares
 * setGroupDividerEnabled; it holds no behaviour.
 */
package app.menu;

import android.view.Menu;

import androidx.annotation.RestrictTo;

/** @hide */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface GroupDividerMenu extends Menu {
   /**
    * The two masks are bitwise complements and so split an int into non-overlapping parts.
    */
   int CATEGORY_MASK = 0xffff0000;
   int MENU_ID_MASK = 0x0000ffff;
   int NONE = 0;

   int SHOW_AS_ACTION_FLAG = 0x00000010;

   int GROUP_FLAGS = 0x0001100f;

   int FLAG_4 = 4;

   @Override
   void setGroupDividerEnabled(boolean groupDividerEnabled);
}
