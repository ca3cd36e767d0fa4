/*
 * Maps an inflated view tree, rooted at a ScrollView, onto the view fields of
 * SavingCardInfoBinding. The public constructor has mapBindings walk the tree and fill a 24-slot
 * array using viewIdMap. The private constructor then casts each slot to its widget type and
 * passes them up in the superclass's parameter order. The only mutable state is dirtyFlags:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * instance lock.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DrugInfoBinding extends SavingCardInfoBinding {
    /**
     * Null tells mapBindings there are no included sub-layouts to map.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Holds indices 1 to 23; slot 0 has no entry here and is read below as the ScrollView.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdMap.put(2131364118, 1);
        viewIdMap.put(2131364529, 2);
        viewIdMap.put(2131364117, 3);
        viewIdMap.put(2131364530, 4);
        viewIdMap.put(2131364123, 5);
        viewIdMap.put(2131364531, 6);
        viewIdMap.put(2131364230, 7);
        viewIdMap.put(2131364532, 8);
        viewIdMap.put(2131364234, 9);
        viewIdMap.put(2131364533, 10);
        viewIdMap.put(2131364235, 11);
        viewIdMap.put(2131364534, 12);
        viewIdMap.put(2131364236, 13);
        viewIdMap.put(2131364535, 14);
        viewIdMap.put(2131364237, 15);
        viewIdMap.put(2131364536, 16);
        viewIdMap.put(2131364238, 17);
        viewIdMap.put(2131364203, 18);
        viewIdMap.put(2131362023, 19);
        viewIdMap.put(2131364724, 20);
        viewIdMap.put(2131364458, 21);
        viewIdMap.put(2131363421, 22);
        viewIdMap.put(2131364721, 23);
    }

    @NonNull
    private final android.widget.ScrollView scrollView;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1;
        @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with writes from invalidateAll or executeBindings on
        // another thread.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

        @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Runs after the lock is released, so the rebind is never scheduled while the lock is
        // held.
        requestRebind();
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero observable fields, so no change ever arrives here.
        return false;
    }

        @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and ignores the value, because nothing in this class reads a variable.
        boolean variableSet = true;
        return variableSet;
    }

        @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, because no view here takes a value from an
        // expression.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    public DrugInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 24 slots: the 23 ids in viewIdMap plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includedLayouts, viewIdMap));
    }
    private DrugInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at that slot, or construction throws ClassCastException.
        // Arguments are positional, so swapping two AppTextView slots would still compile but wire
        // the wrong views.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[19]
            , (android.widget.ProgressBar) bindings[22]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[18]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[13]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[15]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[17]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[21]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[14]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[16]
            , (com.dorviza.risa.utils.MeasuredHeightWebView) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        invalidateAll();
    }
}
