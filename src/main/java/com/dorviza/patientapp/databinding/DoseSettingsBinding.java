/*
 * Binds the dose reminder settings layout, which has a FrameLayout root, to ReminderCardBinding3
 * by finding thirteen views by id and passing them to the superclass. Construction maps the tree
 * once, clears the root tag, registers this binding on the root and requests a first rebind. With
 * no variables or observed fields, the dirty flag only records whether a rebind is pending, and
 * executeBindings just resets it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class DoseSettingsBinding extends ReminderCardBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from 1 to 13, and 0 is kept for the root, which is why mapBindings is asked
        // for 14 slots. Adding a view means adding an entry here, raising that count and extending
        // the superclass call.
        sViewsWithIds.put(R.id.reminderScroller, 1);
        sViewsWithIds.put(R.id.dayWeekWrapper, 2);
        sViewsWithIds.put(R.id.addDoseDay, 3);
        sViewsWithIds.put(R.id.repeat, 4);
        sViewsWithIds.put(R.id.sqView, 5);
        sViewsWithIds.put(R.id.repeatedRecords, 6);
        sViewsWithIds.put(R.id.oopsTakenDosageText, 7);
        sViewsWithIds.put(R.id.tick_img, 8);
        sViewsWithIds.put(R.id.cancel_reminder_btn, 9);
        sViewsWithIds.put(R.id.delete_reminder_btn, 10);
        sViewsWithIds.put(R.id.saveReminder, 11);
        sViewsWithIds.put(R.id.arrow_icon, 12);
        sViewsWithIds.put(R.id.tvNote, 13);
    }

    @NonNull
    private final FrameLayout mRootLayout;

    public DoseSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DoseSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: bindings[8] (tick_img)
        // comes first and bindings[13] (tvNote) last. Each cast must match the view type in the
        // layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[8]
            , (com.dorviza.patientapp.customview.AppButton) bindings[9]
            , (com.dorviza.patientapp.customview.AppButton) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.dorviza.risa.customview.RisaScrollView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[13]
            );
        this.mRootLayout = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, which leaves the view's tag free
        // for other use.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the pending flag and schedules the first executeBindings, so a new binding reports
        // pending work until that pass has run.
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
            // Writes bit 0x1 under the lock that executeBindings also takes, so an invalidation is
            // never lost between the flag write and the clear.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing the value and still returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is ignored and no rebind
        // follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views, so running the bindings only marks this binding
            // clean.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
