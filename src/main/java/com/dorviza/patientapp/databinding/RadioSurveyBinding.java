/*
 * Maps a view tree rooted at a ScrollView onto the view fields of GoalRatingBinding, with no
 * bindable variables. mapBindings fills a 17-slot array from viewIdMap, and the private
 * constructor casts the slots in the superclass's parameter order. Pending-work state is a single
 * dirtyFlags value, guarded by the instance lock in every method that touches it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class RadioSurveyBinding extends GoalRatingBinding {
    /**
     * Null: the layout has no included sub-layouts for mapBindings to handle.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Covers indices 1 to 16; slot 0 is not mapped here and becomes the ScrollView.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdMap.put(2131362462, 1);
        viewIdMap.put(2131361904, 2);
        viewIdMap.put(2131364508, 3);
        viewIdMap.put(2131362728, 4);
        viewIdMap.put(2131361905, 5);
        viewIdMap.put(2131363449, 6);
        viewIdMap.put(2131362748, 7);
        viewIdMap.put(2131362749, 8);
        viewIdMap.put(2131362750, 9);
        viewIdMap.put(2131362751, 10);
        viewIdMap.put(2131362752, 11);
        viewIdMap.put(2131361906, 12);
        viewIdMap.put(2131361907, 13);
        viewIdMap.put(2131363908, 14);
        viewIdMap.put(2131364098, 15);
        viewIdMap.put(2131362434, 16);
    }

    @NonNull
    private final android.widget.ScrollView scrollView;
    /**
     * Begins at -1 so hasPendingBindings is true even before the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
        @Override
    public boolean hasPendingBindings() {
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
        // Requested after leaving the lock, so no other thread is blocked while the rebind is
        // scheduled.
        requestRebind();
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the super call), so this never reports a
        // change.
        return false;
    }

        @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing; this binding reads no variables.
        boolean variableSet = true;
        return variableSet;
    }

        @Override
    protected void executeBindings() {
        // The pass only resets the flag, because no view value comes from an expression.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    public RadioSurveyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 17: 16 ids in viewIdMap plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }
    private RadioSurveyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must match their view types, for example the RadioGroup at 6, the five
        // AppRadioButtons at 7 to 11 and the TextSeekBar at 14. A mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[13]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[16]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[7]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[8]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[9]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[10]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[6]
            , (com.dorviza.upadac.customview.TextSeekBar) bindings[14]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[15]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the ScrollView's tag after mapping.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and schedules its first pass.
        invalidateAll();
    }
}
