/*
 * Binds a RelativeLayout list item whose root is itself the superclass's resourceListItemLayout
 * field, so no separate root field is kept. Four mapped ids fill slots 1 to 4. The only variable
 * is a subtitle string, stored through setListSubtitle. executeBindings reads no variable and only
 * clears the flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public class ReminderTypeBinding extends MedicationReminderListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363571, 1);
        sViewsWithIds.put(2131364183, 2);
        sViewsWithIds.put(2131364184, 3);
        sViewsWithIds.put(2131362798, 4);
    }


    private long mDirtyFlags = -1L;

    public ReminderTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return  mDirtyFlags != 0 ;
        }
    }

    @Override
    public void setListSubtitle(@Nullable String ReminderType) {
        this.listSubtitle = ReminderType;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 45 is stored as the subtitle, and a non-String value for it throws ClassCastException
        // at the cast. Any other id leaves variableSet false, so the caller learns the variable is
        // not part of this layout.
        boolean variableSet = true;
        switch (variableId) {
            case 45:
                setListSubtitle( (String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private ReminderTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as the third argument and becomes resourceListItemLayout,
        // which is why its tag is cleared below through that field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (AppTextView) bindings[2]
            , (AppTextView) bindings[3]
            );
        this.resourceListItemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


}
