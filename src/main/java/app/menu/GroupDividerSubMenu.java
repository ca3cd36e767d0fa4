package app.menu;

import android.view.SubMenu;

import androidx.annotation.RestrictTo;

/** @hide */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface GroupDividerSubMenu extends GroupDividerMenu, SubMenu {
}
