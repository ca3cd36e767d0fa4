/*
 * Holds the views of a form layout that has no binding variables. A 30-slot array is filled from
 * the root and 29 view ids, and all 30 views go to the superclass, including the root
 * RelativeLayout rlParent at slot 0. Nothing is bound from data, so executeBindings just clears
 * the dirty flag that invalidateAll sets. hasPendingBindings is therefore true only between those
 * two calls.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public class ValidatedFormBinding extends PinEntryBinding7 {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps 29 view ids to slots 1 to 29 in order. The constructor's casts rely on these slot
        // numbers, so adding or moving a view means changing this table, the casts and the slot
        // count 30 together.
        sViewsWithIds.put(2131363580, 1);
        sViewsWithIds.put(2131364585, 2);
        sViewsWithIds.put(2131362995, 3);
        sViewsWithIds.put(2131362793, 4);
        sViewsWithIds.put(2131363632, 5);
        sViewsWithIds.put(2131363395, 6);
        sViewsWithIds.put(2131362410, 7);
        sViewsWithIds.put(2131362411, 8);
        sViewsWithIds.put(2131362412, 9);
        sViewsWithIds.put(2131362413, 10);
        sViewsWithIds.put(2131362414, 11);
        sViewsWithIds.put(2131362415, 12);
        sViewsWithIds.put(2131363880, 13);
        sViewsWithIds.put(2131363314, 14);
        sViewsWithIds.put(2131363315, 15);
        sViewsWithIds.put(2131363316, 16);
        sViewsWithIds.put(2131363317, 17);
        sViewsWithIds.put(2131363318, 18);
        sViewsWithIds.put(2131363319, 19);
        sViewsWithIds.put(2131363320, 20);
        sViewsWithIds.put(2131363321, 21);
        sViewsWithIds.put(2131363322, 22);
        sViewsWithIds.put(2131363313, 23);
        sViewsWithIds.put(2131362113, 24);
        sViewsWithIds.put(2131364462, 25);
        sViewsWithIds.put(2131364463, 26);
        sViewsWithIds.put(2131364542, 27);
        sViewsWithIds.put(2131364586, 28);
        sViewsWithIds.put(2131364678, 29);
    }

    public ValidatedFormBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // 30 is the slot count: the root at slot 0 plus the 29 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30,
            sIncludes, sViewsWithIds));
    }

    private ValidatedFormBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The superclass argument order is not slot order: slot 24 is passed first, and slot 23
        // and then slots 14 to 22 follow the ImageViews and the edit text. Each cast must
        // therefore match the type of the view at its slot. The 0 means no observed local fields.
        super(bindingComponent, root, 0, (AppButton) bindings[24], (ImageView) bindings[7],
                (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10],
                (ImageView) bindings[11], (ImageView) bindings[12],
                (ImageView) bindings[4], (ValidatedEditText) bindings[3],
                (AppButton) bindings[23], (AppButton) bindings[14],
                (AppButton) bindings[15], (AppButton) bindings[16],
                (AppButton) bindings[17], (AppButton) bindings[18],
                (AppButton) bindings[19], (AppButton) bindings[20],
                (AppButton) bindings[21], (AppButton) bindings[22],
                (RelativeLayout) bindings[6], (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[0], (RelativeLayout) bindings[5],
                (TableLayout) bindings[13], (AppTextView) bindings[25],
                (AppTextView) bindings[26], (AppTextView) bindings[2],
                (AppTextView) bindings[27], (AppTextView) bindings[28],
                (View) bindings[29]);
        this.rlParent.setTag(null);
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
            // Sets a single bit. Because executeBindings sets no views, this only schedules a pass
            // that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId,
                         Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id while storing nothing, since the layout declares no variables.
        return true;
    }

}
