/*
 * Collects the 72 views of a large layout, among them check boxes, a radio group, edit fields,
 * image and text views and plain Views, for ReminderSettingsBinding2. mapBindings fills slots 1 to
 * 71 from the resource-id table and slot 0 from its binding tag. The private constructor passes
 * slots 1 to 71 to the superclass and keeps slot 0, the root RelativeLayout, as mboundView0. No
 * variables or observable fields exist, so binding comes down to one dirty bit that invalidateAll
 * sets and executeBindings clears.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ReminderFormBinding extends ReminderSettingsBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Entries map resource ids to slots 1 to 71 in order; the slot numbers, not the order of
        // the super arguments, decide which view each cast receives, and a repeated key would
        // replace its earlier mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364028, 1);
        sViewsWithIds.put(2131363159, 2);
        sViewsWithIds.put(2131363695, 3);
        sViewsWithIds.put(2131363572, 4);
        sViewsWithIds.put(2131363694, 5);
        sViewsWithIds.put(2131362270, 6);
        sViewsWithIds.put(2131364525, 7);
        sViewsWithIds.put(2131364499, 8);
        sViewsWithIds.put(2131363870, 9);
        sViewsWithIds.put(2131363154, 10);
        sViewsWithIds.put(2131362724, 11);
        sViewsWithIds.put(2131363157, 12);
        sViewsWithIds.put(2131362518, 13);
        sViewsWithIds.put(2131363145, 14);
        sViewsWithIds.put(2131362283, 15);
        sViewsWithIds.put(2131364701, 16);
        sViewsWithIds.put(2131364002, 17);
        sViewsWithIds.put(2131362604, 18);
        sViewsWithIds.put(2131363479, 19);
        sViewsWithIds.put(2131363452, 20);
        sViewsWithIds.put(2131363453, 21);
        sViewsWithIds.put(2131363454, 22);
        sViewsWithIds.put(2131364188, 23);
        sViewsWithIds.put(2131364070, 24);
        sViewsWithIds.put(2131362605, 25);
        sViewsWithIds.put(2131364702, 26);
        sViewsWithIds.put(2131364703, 27);
        sViewsWithIds.put(2131364287, 28);
        sViewsWithIds.put(2131364682, 29);
        sViewsWithIds.put(2131362603, 30);
        sViewsWithIds.put(2131362499, 31);
        sViewsWithIds.put(2131362277, 32);
        sViewsWithIds.put(2131364037, 33);
        sViewsWithIds.put(2131364039, 34);
        sViewsWithIds.put(2131362992, 35);
        sViewsWithIds.put(2131362785, 36);
        sViewsWithIds.put(2131364222, 37);
        sViewsWithIds.put(2131364438, 38);
        sViewsWithIds.put(2131364223, 39);
        sViewsWithIds.put(2131363063, 40);
        sViewsWithIds.put(2131362814, 41);
        sViewsWithIds.put(2131362286, 42);
        sViewsWithIds.put(2131364704, 43);
        sViewsWithIds.put(2131364083, 44);
        sViewsWithIds.put(2131363119, 45);
        sViewsWithIds.put(2131362790, 46);
        sViewsWithIds.put(2131364084, 47);
        sViewsWithIds.put(2131364085, 48);
        sViewsWithIds.put(2131364705, 49);
        sViewsWithIds.put(2131364332, 50);
        sViewsWithIds.put(2131363120, 51);
        sViewsWithIds.put(2131362819, 52);
        sViewsWithIds.put(2131364333, 53);
        sViewsWithIds.put(2131364334, 54);
        sViewsWithIds.put(2131363162, 55);
        sViewsWithIds.put(2131364681, 56);
        sViewsWithIds.put(2131363701, 57);
        sViewsWithIds.put(2131362272, 58);
        sViewsWithIds.put(2131364528, 59);
        sViewsWithIds.put(2131363696, 60);
        sViewsWithIds.put(2131362271, 61);
        sViewsWithIds.put(2131364512, 62);
        sViewsWithIds.put(2131363698, 63);
        sViewsWithIds.put(2131364524, 64);
        sViewsWithIds.put(2131364523, 65);
        sViewsWithIds.put(2131363147, 66);
        sViewsWithIds.put(2131363589, 67);
        sViewsWithIds.put(2131364099, 68);
        sViewsWithIds.put(2131364100, 69);
        sViewsWithIds.put(2131363007, 70);
        sViewsWithIds.put(2131364709, 71);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ReminderFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 72 is one more than the highest slot, 71, so every id-mapped view and the root fit in
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }
    private ReminderFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 1 to 71 is passed exactly once, in the superclass's parameter order: the
        // first argument is slot 6, a check box, and the last is slot 49, a plain View. The 0 is
        // the number of observed local fields. Adding a view means a new id-table entry, a larger
        // count in mapBindings and a new argument here, all with the same slot number.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[6]
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[61]
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[31]
            , (com.dorviza.kotlin.feature_custom_reminder.presentation.humira.custom.EditTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[55]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[20]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[21]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[22]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[57]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[17]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[33]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[34]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[24]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[44]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[47]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[48]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[68]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[69]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[23]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[62]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[37]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[39]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[65]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[64]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[28]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[50]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[53]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[54]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[38]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[59]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[71]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[49]
            );
        // Slot 0 is not passed upward; it is held only by this class.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the binding tag that mapBindings used to find the root, once the reference is
        // stored.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Called after the field initializer has run, so the all-ones starting value becomes 0x1
        // and a rebind is requested right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending bind; hasPendingBindings is the only reader
                // and tests just for nonzero, so the exact bit does not matter.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; with nothing to bind, that pass only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist here, yet every id is reported as set and the value is discarded.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were declared to the superclass, so no slot id can arrive and the
        // result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock pairs with invalidateAll and hasPendingBindings, so a flag set on another
        // thread is either cleared here or seen afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
