/*
 * Concrete binding for the medication reminders layout. It maps the reminder text, the divider and
 * the recycler view, and keeps a MedicationRemindersPresenter. The constructor registers one local
 * field slot, and onFieldChange routes slot 0 to setPresenterDirty, which raises flag 0x1 when the
 * field id is 0. setPresenter only stores the reference, and executeBindings only clears the
 * flags, so no presenter data is written to the views.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.presenter.medicationreminders.MedicationRemindersPresenter;

/**
 * Binding implementation for the medication reminders layout.
 */
public class MedicationRemindersBinding2 extends MedicationRemindersBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root LinearLayout, and the three mapped views take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorviza.upadac.R.id.txt_remind, 1);
        sViewsWithIds.put(com.dorviza.upadac.R.id.divider_injection, 2);
        sViewsWithIds.put(com.dorviza.upadac.R.id.recycler_reminders, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public MedicationRemindersBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers the root and the three mapped views. No included layouts are mapped,
        // because sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MedicationRemindersBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is registered, matching the slot 0 that onFieldChange handles. The casts
        // reorder the slots, starting with slot 3, the recycler.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (View) bindings[2]
            , (AppTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once it has been mapped, and setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 0x2 replaces the initial all-ones value, and hasPendingBindings stays true
            // until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the only variable id accepted. Any other id returns false and leaves mPresenter
        // unchanged.
        if (43 == variableId) {
            setPresenter((MedicationRemindersPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable MedicationRemindersPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return setPresenterDirty((MedicationRemindersPresenter) object, fieldId);
        }
        return false;
    }

    private boolean setPresenterDirty(MedicationRemindersPresenter PresenterDirty, int fieldId) {
        // Field id 0 marks the presenter itself as changed and returns true. Any other field id is
        // reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
