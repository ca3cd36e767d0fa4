/*
 * Binds a ScrollView-rooted layout to the eighteen view fields of GoalEditBinding3 and exposes no
 * data variables. The public constructor has mapBindings resolve views by id into a nineteen-slot
 * array. The private constructor casts each slot into its parent field, clears the root's tag and
 * attaches the binding to the root. After that, invalidateAll and executeBindings only move
 * mDirtyFlags between 0x1 and 0, so a rebind here writes no view.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SurveyOptionsBinding extends GoalEditBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 18 come from this table, and slot 0 is reserved for the root, which is why 19 is
     * passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131363160, 1);
        sViewsWithIds.put(2131363369, 2);
        sViewsWithIds.put(2131364078, 3);
        sViewsWithIds.put(2131363146, 4);
        sViewsWithIds.put(2131362462, 5);
        sViewsWithIds.put(2131362729, 6);
        sViewsWithIds.put(2131363150, 7);
        sViewsWithIds.put(2131361904, 8);
        sViewsWithIds.put(2131364508, 9);
        sViewsWithIds.put(2131362728, 10);
        sViewsWithIds.put(2131364187, 11);
        sViewsWithIds.put(2131364001, 12);
        sViewsWithIds.put(2131363483, 13);
        sViewsWithIds.put(2131363445, 14);
        sViewsWithIds.put(2131363431, 15);
        sViewsWithIds.put(2131364269, 16);
        sViewsWithIds.put(2131362073, 17);
        sViewsWithIds.put(2131362079, 18);
    }
    @NonNull
    private final android.widget.ScrollView scrollRoot;

    /**
     * -1 sets every bit, so a query before invalidateAll still reports pending work; afterwards
     * only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;
    public SurveyOptionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SurveyOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means nothing is registered for change tracking, matching
        // onFieldChange, which ignores every call.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppButton) bindings[17]
            , (com.dorviza.patientapp.customview.AppButton) bindings[18]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[15]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[13]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[16]);
        // The root is the only view this class keeps itself; every other slot belongs to the
        // parent.
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Invalidate dispatch
        invalidateAll();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * The pass only clears the flags under the lock, so hasPendingBindings turns false once a pass
     * has run.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Any variable id is reported as set, though nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
