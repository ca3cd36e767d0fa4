/*
 * Binds a layout to ReminderListBinding: a view, an included header bound as
 * ReminderSwitchBinding, a RecyclerView, a RelativeLayout and a NestedScrollView. The include
 * table makes mapBindings bind upadac_reminders_list_header and store its binding in slot 2, and
 * the constructor registers that binding as contained. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this binding's single dirty bit or base state
 * and then pass the same call on to listHeader.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RemindersListBinding extends ReminderListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 6 to match the count given to mapBindings; the one include, declared under slot 0,
        // lands at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"upadac_reminders_list_header"},
            new int[] {2},
            new int[] {2131559210});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public RemindersListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RemindersListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ReminderSwitchBinding) bindings[2]
            , (RecyclerView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (NestedScrollView) bindings[5]
            );
        // Runs after super has assigned listHeader from slot 2, making the header a child of this
        // binding.
        setContainedBinding(this.listHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The header is invalidated first, then one rebind is requested for both.
        listHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (listHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base class takes the owner before the header does, so both use the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        listHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Only the header has work here, because this binding's own rebind is just clearing its
        // bit.
        executeBindingsOn(listHeader);
    }
}
