package com.salesforce.android.knowledge.ui.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * Base for the screens a KnowledgeFragment hosts. The fragment forwards its lifecycle and menu
 * calls here, and the defaults leave the screen without a toolbar or menu.
 */
public abstract class KnowledgeScreen {

    /**
     * Called when the screen is created.
     *
     * @param arguments Bundle with the arguments or saved state for this screen.
     */
    public void onCreate(@NonNull Bundle arguments) {

    }

    /**
     * Creates the view for the screen.
     *
     * @param inflater used to inflate the layout resources needed.
     * @param container used to supply layout params for the created view.
     * @param savedInstanceState used to supply arguments for the created view if necessary.
     * @return the view for this screen.
     */
    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * Sub-classes can override this method to get a tint for the status bar.
     *
     * @return The color resource id to tint the status bar.
     */
    public @ColorRes int getStatusBarColor() {
        // The fragment applies this as the fragment container's background resource, not only as a
        // bar tint.
        return android.R.color.white;
    }

    /**
     * Returns the toolbar for this screen if it has one.
     *
     * @return Toolbar with menu items.
     */
    public Toolbar getToolbar() {
        // Used as the support action bar only when hasOptionsMenu() returns true. Null means no
        // toolbar.
        return null;
    }

    /**
     * Returns true if this instance has an options menu. This still needs to be overridden
     * otherwise menu items will not be displayed.
     *
     * @return true if this instance has an options menu (default false)
     */
    public boolean hasOptionsMenu() {
        // The fragment reads this in onCreate and onCreateView. Overriding createOptionsMenu alone
        // shows nothing while this stays false.
        return false;
    }

    /**
     * Create a menu.
     *
     * @param menu the menu to populate.
     * @param inflater inflater for menu resources.
     */
    public void createOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empty stub, intended to be overridden
    }

    /**
     * Called when the option menu item is selected.
     *
     * @param item The selected menu item.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // False means not handled, so the selection carries on to other handlers.
        return false;
    }

    public void onSaveState(@NonNull Bundle outState) {
        // Empty stub, intended to be overridden
    }

    /**
     * Called when the view is destroyed, and can only be called once the view tree is no
     * longer active.
     */
    public abstract void onDestroyView();

}
