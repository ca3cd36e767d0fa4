/*
 * Binds the starting dose form to StartingDoseBinding. Its RelativeLayout root holds monthly and
 * weekly question sections with radio groups, dosage views, red-dot markers and texts. Unlike the
 * other bindings in this package, it keeps no root field of its own: slot 0, the root, goes to the
 * superclass as a RelativeLayout argument, and the constructor then clears the tag on the
 * inherited rlParent view. One mapBindings pass fills a 28-slot array, and construction queues a
 * first rebind. With no variables or observed fields, executeBindings only clears the dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class StartingDoseFormBinding extends StartingDoseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 27 follow these puts and 0 is the root, which is why mapBindings is asked for
        // 28 slots.
        sViewsWithIds.put(R.id.two_option_question_wrappper, 1);
        sViewsWithIds.put(R.id.existing_patient_layout, 2);
        sViewsWithIds.put(R.id.prior_dosage_layout, 3);
        sViewsWithIds.put(R.id.expectedMonthlyDays, 4);
        sViewsWithIds.put(R.id.prior_dosage_seek_bar, 5);
        sViewsWithIds.put(R.id.answer_red_dot, 6);
        sViewsWithIds.put(R.id.question_red_dot, 7);
        sViewsWithIds.put(R.id.red_dot_wrapper, 8);
        sViewsWithIds.put(R.id.radioyesno, 9);
        sViewsWithIds.put(R.id.radioYesAnswer, 10);
        sViewsWithIds.put(R.id.radioNoAnswer, 11);
        sViewsWithIds.put(R.id.expectedMonthly, 12);
        sViewsWithIds.put(R.id.monthlyRadioGroup, 13);
        sViewsWithIds.put(R.id.radioFifteenAnswer, 14);
        sViewsWithIds.put(R.id.radioThirtyAnswer, 15);
        sViewsWithIds.put(R.id.weekly_reason_prescribe_wrapper, 16);
        // The weekly ids from here mirror the monthly ones above but have their own slots, so both
        // sections are found in the same pass and handed over together.
        sViewsWithIds.put(R.id.weekly_start_date_layout, 17);
        sViewsWithIds.put(R.id.two_option_question_wrappper_weekly, 18);
        sViewsWithIds.put(R.id.weekly_existing_patient_layout, 19);
        sViewsWithIds.put(R.id.weekly_prior_dosage_layout, 20);
        sViewsWithIds.put(R.id.weekly_expectedNumberWeekly, 21);
        sViewsWithIds.put(R.id.weekly_prior_dosage_seek_bar, 22);
        sViewsWithIds.put(R.id.weekly_prior_dosage_value, 23);
        sViewsWithIds.put(R.id.day_options, 24);
        sViewsWithIds.put(R.id.weekly_red_dot_wrapper, 25);
        sViewsWithIds.put(R.id.day_answer_red_dot, 26);
        sViewsWithIds.put(R.id.day_question_red_dot, 27);
    }

    public StartingDoseFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private StartingDoseFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 28 view arguments follow the superclass parameter order, not slot order:
        // bindings[27] comes first and bindings[0] is twentieth. Every slot from 0 to 27 is used
        // exactly once, so removing a view means editing the map, the slot count and this list
        // together.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[27]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[26]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (com.dorviza.risa.customview.RisaStartingDoseView) bindings[22]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[15]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[14]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[20]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[19]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[10]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.RadioGroup) bindings[18]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[24]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[25]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[16]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[17]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            );
        // Clears the tag that mapBindings used to find this view, leaving the tag free.
        rlParent.setTag(null);
        setRootTag(root);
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, set under the same lock that executeBindings uses to clear
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value, stores nothing and reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so changes never trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing bound, executing only resets the pending state.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
