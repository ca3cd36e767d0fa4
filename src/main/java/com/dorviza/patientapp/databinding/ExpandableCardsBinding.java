/*
 * Maps the views of one layout into the fields of LqHelpBinding. ViewDataBinding.mapBindings walks
 * the root view and fills a 15-slot array, and the private constructor casts each slot to the type
 * the superclass expects. There are no variables, so binding only tracks one dirty flag:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class ExpandableCardsBinding extends LqHelpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings reads each key as a view id and stores the matching view at the paired slot.
     * Slot 0 is kept for the root, so these 14 entries need 15 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362915, 1);
        sViewsWithIds.put(2131362575, 2);
        sViewsWithIds.put(2131362944, 3);
        sViewsWithIds.put(2131362914, 4);
        sViewsWithIds.put(2131363937, 5);
        sViewsWithIds.put(2131363172, 6);
        sViewsWithIds.put(2131363184, 7);
        sViewsWithIds.put(2131363933, 8);
        sViewsWithIds.put(2131363185, 9);
        sViewsWithIds.put(2131364501, 10);
        sViewsWithIds.put(2131362963, 11);
        sViewsWithIds.put(2131361968, 12);
        sViewsWithIds.put(2131362023, 13);
        sViewsWithIds.put(2131363938, 14);
    }

    public ExpandableCardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ExpandableCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional. For example, the key paired with 12 lands in bindings[12] and
        // is passed as the first AppButton. Swapping two slots of the same type still compiles but
        // wires the wrong views.
        super(bindingComponent, root, 0
            , (AppButton) bindings[12]
            , (AppButton) bindings[13]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (ExpandableListView) bindings[3]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (ScrollView) bindings[0]
            , (AppTextView) bindings[8]
            , (AppTextView) bindings[5]
            , (AppTextView) bindings[14]
            , (AppTextView) bindings[10]
            );
        this.lqInstructions.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run once super returned, so this call replaces
        // its all-ones value with 1 and queues the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, clearing the flag is the whole step, and
        // hasPendingBindings then returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
