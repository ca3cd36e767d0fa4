/*
 * Finds a root LinearLayout and ten id-mapped views, among them three AppCheckBox views, three
 * LinearLayouts and four AppTextViews. It passes the ten views by slot to the
 * SymptomCheckboxBinding3 constructor. No variables or observables are bound; dirtyFlags alone
 * records whether a rebind is pending, set by invalidateAll and cleared by executeBindings.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CheckboxListBinding extends SymptomCheckboxBinding3 {

    /**
     * No included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 1 to 10 of the bindings array; slot 0 belongs to the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131364405, 1);
        sViewsWithIds.put(2131363075, 2);
        sViewsWithIds.put(2131362201, 3);
        sViewsWithIds.put(2131364400, 4);
        sViewsWithIds.put(2131363084, 5);
        sViewsWithIds.put(2131362202, 6);
        sViewsWithIds.put(2131364401, 7);
        sViewsWithIds.put(2131363000, 8);
        sViewsWithIds.put(2131362197, 9);
        sViewsWithIds.put(2131364402, 10);
    }
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CheckboxListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is root slot 0 plus the ten mapped ids, so every mapped index must stay below 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CheckboxListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order. For example, the first checkbox argument
        // is bindings[9], not bindings[3].
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[9]
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[3]
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            );
        // Slot 0 is the root, kept here apart from the views handed to the superclass.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 0x1, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so changes never trigger a rebind.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored and every id reports success.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No views to update, so clearing the flag is the whole binding pass.
                dirtyFlags = 0L;
        }
    }

}
