/*
 * Connects a form layout with no variables and no observed fields to the twenty-one view
 * references that its superclass constructor takes. Construction happens in two steps: mapBindings
 * fills a 21-slot array from the root view using the static id-to-slot table, and the private
 * constructor casts each slot into the superclass argument it belongs to. The root is then
 * untagged and the binding is recorded on it. Finally invalidateAll sets the lone dirty bit and
 * requests a pass. That pass only resets the bit, so the class only wires views up and never
 * pushes data into them.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DoseFormBinding extends RisaStartingDoseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slots 1 to 20 are found by view id. Slot 0 is the root, which mapBindings locates by its
        // binding tag.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(2131363784, 1);
        viewsWithIds.put(2131363618, 2);
        viewsWithIds.put(2131362979, 3);
        viewsWithIds.put(2131364113, 4);
        viewsWithIds.put(2131364343, 5);
        viewsWithIds.put(2131363483, 6);
        viewsWithIds.put(2131363361, 7);
        viewsWithIds.put(2131363358, 8);
        viewsWithIds.put(2131364129, 9);
        viewsWithIds.put(2131364170, 10);
        viewsWithIds.put(2131363842, 11);
        viewsWithIds.put(2131363446, 12);
        viewsWithIds.put(2131363432, 13);
        viewsWithIds.put(2131363024, 14);
        viewsWithIds.put(2131363178, 15);
        viewsWithIds.put(2131363042, 16);
        viewsWithIds.put(2131364128, 17);
        viewsWithIds.put(2131364090, 18);
        viewsWithIds.put(2131362493, 19);
        viewsWithIds.put(2131362023, 20);
    }
    /**
     * Overwritten with 0x1 by the invalidateAll call at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public DoseFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must exceed the largest slot in the table: 20 + 1 = 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }
    private DoseFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // argument is slot 20 and the second is slot 19. Swapping two casts would put a view in
        // the wrong field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[20]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (com.dorviza.risa.customview.RisaStartingDoseView) bindings[15]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[8]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[7]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[13]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.RadioGroup) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[18]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[17]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
        );
        // rlParent is slot 0, the root found by tag. Its tag is cleared before setRootTag stores
        // this binding on the root.
        this.rlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since no variable or field needs its own bit.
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
        // Every id is accepted and ignored, so the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change is ever handled and this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
