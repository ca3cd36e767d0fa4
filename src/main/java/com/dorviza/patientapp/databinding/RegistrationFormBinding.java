/*
 * Connects a 29-slot view tree to the views declared by OralSolutionSetupBinding, and declares no
 * data variables. The public constructor collects the views with mapBindings, using the id table
 * built in the static block. The private constructor casts every slot, including slot 0, into the
 * superclass constructor, so this class keeps no view field of its own. The binding cycle only
 * tracks a dirty flag: invalidateAll raises it and requests a rebind, hasPendingBindings reports
 * it, and executeBindings clears it, with each access under the instance lock.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RegistrationFormBinding extends OralSolutionSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 rather than 0 so that a new instance reports pending bindings before
     * invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1L;

    public RegistrationFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 29 has to stay above the highest index in sViewsWithIds, which is 28.
        // Adding a view with index 29 without raising this number leaves that view no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Raised under the lock before requestRebind, so a pass scheduled by that call sees
            // pending work.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here (the local field count passed to the superclass is 0),
        // so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // nothing to do
        return true;
    }

    //dont call the constructor directly
    private RegistrationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 29 arguments must follow the OralSolutionSetupBinding constructor order exactly.
        // Slot 0 goes in as a RelativeLayout instead of being stored here, unlike the frame-rooted
        // bindings.
        super(bindingComponent, root, 0,
                (com.dorviza.patientapp.customview.AppButton) bindings[28],
                (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[11],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.LinearLayout) bindings[19],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[9],
                (android.widget.RadioGroup) bindings[15],
                (android.widget.RadioGroup) bindings[21],
                (com.dorviza.patientapp.customview.AppRadioButton) bindings[8],
                (com.dorviza.patientapp.customview.AppRadioButton) bindings[16],
                (com.dorviza.patientapp.customview.AppRadioButton) bindings[22],
                (com.dorviza.patientapp.customview.AppRadioButton) bindings[23],
                (com.dorviza.patientapp.customview.AppRadioButton) bindings[24],
                (com.dorviza.patientapp.customview.AppRadioButton) bindings[25],
                (com.dorviza.patientapp.customview.AppRadioButton) bindings[17],
                (com.dorviza.patientapp.customview.AppRadioButton) bindings[7],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.RelativeLayout) bindings[0],
                (android.widget.ScrollView) bindings[1],
                (android.widget.RadioGroup) bindings[6],
                (com.dorviza.patientapp.customview.AppTextView) bindings[26],
                (com.dorviza.patientapp.customview.AppTextView) bindings[18],
                (com.dorviza.patientapp.customview.AppTextView) bindings[5],
                (com.dorviza.patientapp.customview.AppTextView) bindings[14],
                (com.dorviza.patientapp.customview.AppTextView) bindings[20],
                (com.dorviza.patientapp.customview.AppTextView) bindings[27],
                (com.dorviza.patientapp.customview.AppTextView) bindings[4],
                (com.dorviza.patientapp.customview.AppTextView) bindings[10]);
        // parentLayout is a superclass field. Its tag is cleared before setRootTag stores this
        // binding on the root view, and invalidateAll then schedules the first pass.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 28 each appear once. If a view's id changes without a matching change here,
        // mapBindings leaves that slot null and the constructor passes null to the superclass.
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
        sViewsWithIds.put(2131362904, 13);
        sViewsWithIds.put(2131364345, 14);
        sViewsWithIds.put(2131363423, 15);
        sViewsWithIds.put(2131363435, 16);
        sViewsWithIds.put(2131363442, 17);
        sViewsWithIds.put(2131363906, 18);
        sViewsWithIds.put(2131362920, 19);
        sViewsWithIds.put(2131364346, 20);
        sViewsWithIds.put(2131363424, 21);
        sViewsWithIds.put(2131363436, 22);
        sViewsWithIds.put(2131363437, 23);
        sViewsWithIds.put(2131363438, 24);
        sViewsWithIds.put(2131363439, 25);
        sViewsWithIds.put(2131363903, 26);
        sViewsWithIds.put(2131364348, 27);
        sViewsWithIds.put(2131362023, 28);
    }
}
