/*
 * Binds a settings list row layout to the fields of SettingsListItemBinding, which are two plain
 * Views, two ImageViews, a RelativeLayout and an AppCompatTextView. The root LinearLayout is kept
 * in this class. There are no variables or expressions, so each binding pass just clears the
 * single dirty bit that invalidateAll sets.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemBinding extends SettingsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Six view ids map to slots 1 to 6 of the seven-slot array. The root in slot 0 is found by
        // its layout tag, not by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362401, 1);
        sViewsWithIds.put(2131363609, 2);
        sViewsWithIds.put(2131362798, 3);
        sViewsWithIds.put(2131364157, 4);
        sViewsWithIds.put(2131362800, 5);
        sViewsWithIds.put(2131362393, 6);
    }

    public ListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order the base constructor declares its views, not in slot
        // order. The 0 means no observable fields are registered.
        super(bindingComponent, root, 0,
                (View) bindings[6],
                (View) bindings[1],
                (ImageView) bindings[3],
                (ImageView) bindings[5],
                (RelativeLayout) bindings[2],
                (AppCompatTextView) bindings[4]);
        // The root LinearLayout is not handed to the base constructor, so this class holds it. Its
        // tag is cleared once mapBindings has used it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the one binding pass; hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
