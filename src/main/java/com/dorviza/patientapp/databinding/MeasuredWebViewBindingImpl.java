/*
 * Concrete binding for the InsuranceTypeBinding base, with no variables and no observable fields.
 * The constructor maps the view tree into twelve slots through the static id table, passes the
 * typed views to the base and marks the binding dirty. executeBindings only clears that mark, so
 * the views keep what the layout gives them.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;

public class MeasuredWebViewBindingImpl extends InsuranceTypeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eleven ids fill slots 1 to 11 and slot 0 holds the root, which gives the 12 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_line, 1);
        sViewsWithIds.put(R.id.abnormal_lbl, 2);
        sViewsWithIds.put(R.id.top_line_results, 3);
        sViewsWithIds.put(R.id.complete_rv, 4);
        sViewsWithIds.put(R.id.participation_option_list, 5);
        sViewsWithIds.put(R.id.in_person_option, 6);
        sViewsWithIds.put(R.id.next_button, 7);
        sViewsWithIds.put(R.id.top_line_availability, 8);
        sViewsWithIds.put(R.id.option_afternoon, 9);
        sViewsWithIds.put(R.id.option_evening_btn, 10);
        sViewsWithIds.put(R.id.option_evening, 11);
    }

    public MeasuredWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MeasuredWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.risa.utils.MeasuredHeightWebView) bindings[9]
            );
        // Clears the plain tag of the base's parentLayout view; setRootTag then stores this
        // binding on root.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag bit, 0x1, replacing any earlier value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change dirties the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the dirty flag, so hasPendingBindings returns false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
