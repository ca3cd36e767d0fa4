/*
 * Maps twenty-one views of a dose entry layout, hands twenty of them to the parent binding and
 * keeps the root RelativeLayout in its own field. Nothing is bound from data: no variable is
 * stored and no field is observed. After the constructor's invalidateAll, the single dirty bit
 * lives only until the first executeBindings clears it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.LoadingDoseView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public class DoseEntryFormBinding extends LoadingDoseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Keys map to slots 2 through 20. Slots 0 and 1 have no entry: slot 0 is the root kept as
        // mboundView0, and mapBindings fills slot 1 without an id.
        sViewsWithIds.put(2131362906, 2);
        sViewsWithIds.put(2131363857, 3);
        sViewsWithIds.put(2131364113, 4);
        sViewsWithIds.put(2131364343, 5);
        sViewsWithIds.put(2131364170, 6);
        sViewsWithIds.put(2131363177, 7);
        sViewsWithIds.put(2131363446, 8);
        sViewsWithIds.put(2131363432, 9);
        sViewsWithIds.put(2131363024, 10);
        sViewsWithIds.put(2131364374, 11);
        sViewsWithIds.put(2131363178, 12);
        sViewsWithIds.put(2131364179, 13);
        sViewsWithIds.put(2131362484, 14);
        sViewsWithIds.put(2131364090, 15);
        sViewsWithIds.put(2131362614, 16);
        sViewsWithIds.put(2131362493, 17);
        sViewsWithIds.put(2131364439, 18);
        sViewsWithIds.put(2131362461, 19);
        sViewsWithIds.put(2131362023, 20);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    public DoseEntryFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots cover indexes 0 to 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private DoseEntryFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. A swapped
        // index either fails the cast at run time or hands the parent the wrong view.
        super(bindingComponent, root, 0,
                (AppButton) bindings[20],
                (ValidatedEditText) bindings[19],
                (ValidatedEditText) bindings[14],
                (ValidatedEditText) bindings[17],
                (LinearLayout) bindings[16],
                (View) bindings[2],
                (LinearLayout) bindings[10],
                (RadioGroup) bindings[7],
                (LoadingDoseView) bindings[12],
                (AppRadioButton) bindings[9],
                (AppRadioButton) bindings[8],
                (RelativeLayout) bindings[1],
                (ScrollView) bindings[3],
                (AppTextView) bindings[15],
                (AppTextView) bindings[4],
                (AppTextView) bindings[6],
                (AppTextView) bindings[13],
                (AppTextView) bindings[5],
                (AppTextView) bindings[11],
                (AppTextView) bindings[18]);
        mDirtyFlags = -1L;
        // The root is stored here because the parent constructor does not receive slot 0.
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        rlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only bit this binding uses.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id even though nothing is kept, so a caller setting a variable
        // gets no sign that it was dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the bit is the whole bind step, which makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
