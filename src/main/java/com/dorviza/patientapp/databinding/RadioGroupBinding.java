/*
 * Captures the views of one layout holding a radio group, three radio buttons, two text views and
 * a button for its superclass without binding any data to them. The constructor maps the view tree
 * into nine slots, hands them to the superclass and marks the binding dirty. executeBindings then
 * only clears the flags, since no variable or observable feeds these views.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RadioGroupBinding extends HumiraAmbassadorTimeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 come from view ids; slot 0 is the root, which is located through its tag
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363784, 1);
        sViewsWithIds.put(2131362653, 2);
        sViewsWithIds.put(2131362652, 3);
        sViewsWithIds.put(2131362657, 4);
        sViewsWithIds.put(2131363359, 5);
        sViewsWithIds.put(2131363356, 6);
        sViewsWithIds.put(2131363357, 7);
        sViewsWithIds.put(2131362006, 8);
    }
    // every binding is dirty until the first pass
    private long mDirtyFlags = -1L;

    public RadioGroupBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is the highest slot index, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RadioGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable slots, which is why onFieldChange
        // never has a field to handle.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (android.widget.RadioGroup) bindings[4]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[6]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[7]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            );
        // rlParent is slot 0 and was found by its tag, so the tag is cleared and setRootTag marks
        // the root as owned by this binding.
        this.rlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value would do, because executeBindings tests no bits; it only makes
                // hasPendingBindings report true until the next pass.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated; the pass only resets the flags so hasPendingBindings returns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
}
