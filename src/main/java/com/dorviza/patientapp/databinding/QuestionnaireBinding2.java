/*
 * Connects a RelativeLayout-rooted layout of 25 view slots to the view references of
 * GoalEditBinding2; no data variable is bound. The public constructor hands the 24-entry ID table
 * to mapBindings, which also places the root at slot 0. The private constructor casts every slot
 * and passes it up in the parent's parameter order, which does not follow slot numbers. Among the
 * views passed are five UnCheckedRadioButton slots (10 to 14), a RadioGroup, a TextSeekBar and an
 * AppTextArea, none of which is changed here. A dirty flag set by invalidateAll and cleared by
 * executeBindings is the only state.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class QuestionnaireBinding2 extends GoalEditBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each view ID is paired with one slot from 1 to 24, and every slot in that range has
        // exactly one entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363146, 1);
        sViewsWithIds.put(2131362462, 2);
        sViewsWithIds.put(2131362729, 3);
        sViewsWithIds.put(2131363150, 4);
        sViewsWithIds.put(2131361904, 5);
        sViewsWithIds.put(2131364508, 6);
        sViewsWithIds.put(2131362728, 7);
        sViewsWithIds.put(2131361905, 8);
        sViewsWithIds.put(2131363449, 9);
        sViewsWithIds.put(2131362748, 10);
        sViewsWithIds.put(2131362749, 11);
        sViewsWithIds.put(2131362750, 12);
        sViewsWithIds.put(2131362751, 13);
        sViewsWithIds.put(2131362752, 14);
        sViewsWithIds.put(2131364199, 15);
        sViewsWithIds.put(2131364102, 16);
        sViewsWithIds.put(2131361906, 17);
        sViewsWithIds.put(2131361907, 18);
        sViewsWithIds.put(2131363908, 19);
        sViewsWithIds.put(2131364098, 20);
        sViewsWithIds.put(2131362434, 21);
        sViewsWithIds.put(2131362044, 22);
        sViewsWithIds.put(2131362064, 23);
        sViewsWithIds.put(2131361988, 24);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;

    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public QuestionnaireBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count: the root plus the 24 ID entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private QuestionnaireBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. The first four parent arguments are slots 5, 8, 17 and 18, so
        // this mapping must stay in step with the parent constructor when the layout changes.
        super(bindingComponent, root, 0
                , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[17]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[18]
                , (com.dorviza.patientapp.customview.AppButton) bindings[24]
                , (com.dorviza.patientapp.customview.AppButton) bindings[22]
                , (com.dorviza.patientapp.customview.AppButton) bindings[23]
                , (com.dorviza.upadac.customview.AppTextArea) bindings[21]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (com.dorviza.upadac.customview.UnCheckedRadioButton) bindings[10]
                , (com.dorviza.upadac.customview.UnCheckedRadioButton) bindings[11]
                , (com.dorviza.upadac.customview.UnCheckedRadioButton) bindings[12]
                , (com.dorviza.upadac.customview.UnCheckedRadioButton) bindings[13]
                , (com.dorviza.upadac.customview.UnCheckedRadioButton) bindings[14]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.RadioGroup) bindings[9]
                , (com.dorviza.upadac.customview.TextSeekBar) bindings[19]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[20]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[16]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[15]
        );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on the root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Requests the first binding pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set; nothing is stored.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field was registered, so no change notice is accepted.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The lock matches the one in invalidateAll and hasPendingBindings, keeping the flag
        // consistent across threads.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
