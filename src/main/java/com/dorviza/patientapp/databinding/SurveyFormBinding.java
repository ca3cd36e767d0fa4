/*
 * Binds a form to TreatmentSetupBinding using twenty views in all: an AppButton, three
 * ValidatedEditTexts, seven AppRadioButtons, two RadioGroups, the RelativeLayout root and six
 * AppTextViews. mapBindings fills an array with these views, and the private constructor passes
 * them to the superclass. No variables or observed fields exist, so the class only tracks whether
 * a rebind is pending. invalidateAll raises that flag and executeBindings clears it without
 * writing to any view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public class SurveyFormBinding extends TreatmentSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nineteen ids fill slots 1 to 19; the root at slot 0 needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364344, 1);
        sViewsWithIds.put(2131363485, 2);
        sViewsWithIds.put(2131363446, 3);
        sViewsWithIds.put(2131363432, 4);
        sViewsWithIds.put(2131363444, 5);
        sViewsWithIds.put(2131364481, 6);
        sViewsWithIds.put(2131364345, 7);
        sViewsWithIds.put(2131362512, 8);
        sViewsWithIds.put(2131364346, 9);
        sViewsWithIds.put(2131363481, 10);
        sViewsWithIds.put(2131363428, 11);
        sViewsWithIds.put(2131363441, 12);
        sViewsWithIds.put(2131363443, 13);
        sViewsWithIds.put(2131363433, 14);
        sViewsWithIds.put(2131364347, 15);
        sViewsWithIds.put(2131362482, 16);
        sViewsWithIds.put(2131364197, 17);
        sViewsWithIds.put(2131362494, 18);
        sViewsWithIds.put(2131361984, 19);
    }

    /**
     * Starts at -1; any nonzero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1;
    public SurveyFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots is the 19 ids plus the root. The array must be larger than the highest slot in
        // the table, which is 19, or that view would have no place.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private SurveyFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order rather than slot order: slot 19
        // comes first and slot 6 last. Slot 0 is passed as an ordinary argument alongside the
        // others.
        super(bindingComponent, root, 0
            , (AppButton) bindings[19]
            , (ValidatedEditText) bindings[16]
            , (ValidatedEditText) bindings[18]
            , (ValidatedEditText) bindings[8]
            , (AppRadioButton) bindings[11]
            , (AppRadioButton) bindings[4]
            , (AppRadioButton) bindings[14]
            , (AppRadioButton) bindings[12]
            , (AppRadioButton) bindings[13]
            , (AppRadioButton) bindings[5]
            , (AppRadioButton) bindings[3]
            , (RadioGroup) bindings[10]
            , (RadioGroup) bindings[2]
            , (RelativeLayout) bindings[0]
            , (AppTextView) bindings[17]
            , (AppTextView) bindings[1]
            , (AppTextView) bindings[7]
            , (AppTextView) bindings[9]
            , (AppTextView) bindings[15]
            , (AppTextView) bindings[6]
        );
        // Clears the tag on the inherited parentLayout, then setRootTag records this binding on
        // the root view.
        this.parentLayout.setTag(null);
        setRootTag(root);
        // Leaves the mask at 0x1 and asks for the first pass.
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
    protected void executeBindings() {
        // Resetting the mask is all a pass does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Takes any id, stores nothing and reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    /**
     * Returns false, so no field change leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
