/*
 * Maps a fixed view tree onto the view fields of OralSolutionBinding. The public constructor has
 * ViewDataBinding.mapBindings scan the root into a 31-slot array using the static id-to-index map,
 * and the private one casts each slot to the type the superclass constructor expects. No variables
 * or observable fields are bound, so the dirty-flag cycle only records that a rebind was
 * requested: invalidateAll sets one bit, executeBindings clears it, and hasPendingBindings reports
 * whether any bit is set. Every access to mDirtyFlags shown here is inside synchronized(this).
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class QuestionnaireBinding extends OralSolutionBinding  {

    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block before any instance exists; mapBindings uses it to place
     * each view with one of these ids into its slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // view resource id -> binding index
        sViewsWithIds.put(2131363784, 1);
        sViewsWithIds.put(2131363618, 2);
        sViewsWithIds.put(2131362979, 3);
        sViewsWithIds.put(2131364455, 4);
        sViewsWithIds.put(2131364344, 5);
        sViewsWithIds.put(2131363841, 6);
        sViewsWithIds.put(2131363446, 7);
        sViewsWithIds.put(2131363432, 8);
        sViewsWithIds.put(2131363093, 9);
        sViewsWithIds.put(2131364580, 10);
        sViewsWithIds.put(2131362507, 11);
        sViewsWithIds.put(2131362916, 12);
        sViewsWithIds.put(2131364345, 13);
        sViewsWithIds.put(2131363423, 14);
        sViewsWithIds.put(2131363435, 15);
        sViewsWithIds.put(2131363442, 16);
        sViewsWithIds.put(2131363906, 17);
        sViewsWithIds.put(2131362920, 18);
        sViewsWithIds.put(2131364346, 19);
        sViewsWithIds.put(2131363363, 20);
        sViewsWithIds.put(2131363436, 21);
        sViewsWithIds.put(2131363437, 22);
        sViewsWithIds.put(2131363438, 23);
        sViewsWithIds.put(2131363439, 24);
        sViewsWithIds.put(2131363903, 25);
        sViewsWithIds.put(2131364348, 26);
        sViewsWithIds.put(2131362971, 27);
        sViewsWithIds.put(2131364575, 28);
        sViewsWithIds.put(2131362489, 29);
        // Index 30 is the highest entry, which is why mapBindings is asked for 31 slots; index 0
        // has no entry here, and the constructor reads slot 0 as the RelativeLayout.
        sViewsWithIds.put(2131362023, 30);
    }

    public QuestionnaireBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so the array is complete when the casts
        // happen.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * The indices are not passed in order: slot 30 becomes the first view argument, an AppButton,
     * and slot 0 a RelativeLayout; each cast must match the type of the view mapped to that slot
     * or a ClassCastException follows.
     */
    private QuestionnaireBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields tells the base class there are no observable fields to track.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[30]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[29]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RadioGroup) bindings[14]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[8]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[15]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[21]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[22]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[23]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[24]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[16]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.RadioGroup) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[25]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[17]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[13]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[19]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[26]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[28]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            );
        // Runs after mapBindings has read the view tags, so clearing this tag does not affect the
        // mapping already done.
        this.parentLayout.setTag(null);
        // Lets the root view be associated with this binding instance.
        setRootTag(root);
        // Field initializers run after super() and before this body, so mDirtyFlags starts at all
        // ones and this call replaces it with 0x1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no expressions exist to track separately.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so the rebind request does not run while holding this monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing just clears the flags; afterwards hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and value, stores nothing and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, no field change ever leads to a rebind.
        return false;
    }

    /**
     * Declared last but still initialized before the constructor body runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
