/*
 * Binds a grid screen whose root RelativeLayout becomes the superclass's parentLayout field.
 * mapBindings fills 24 slots. The private constructor hands the superclass an AppButton from slot
 * 22, six ImageViews from slots 5 to 10, ten AppButtons from slots 21 and 12 to 20, four
 * RelativeLayouts, a TableLayout and two AppTextViews. No variables or observed fields exist, so
 * invalidateAll and executeBindings only set and clear the pending flag.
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
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class SymptomGridBinding extends PinEntryBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Twenty-three ids fill slots 1 to 23; slot 0 is the root and is not looked up by id.
        sViewsWithIds.put(2131363565, 1);
        sViewsWithIds.put(2131364071, 2);
        sViewsWithIds.put(2131363632, 3);
        sViewsWithIds.put(2131363395, 4);
        sViewsWithIds.put(2131362410, 5);
        sViewsWithIds.put(2131362411, 6);
        sViewsWithIds.put(2131362412, 7);
        sViewsWithIds.put(2131362413, 8);
        sViewsWithIds.put(2131362414, 9);
        sViewsWithIds.put(2131362415, 10);
        sViewsWithIds.put(2131363880, 11);
        sViewsWithIds.put(2131363314, 12);
        sViewsWithIds.put(2131363315, 13);
        sViewsWithIds.put(2131363316, 14);
        sViewsWithIds.put(2131363317, 15);
        sViewsWithIds.put(2131363318, 16);
        sViewsWithIds.put(2131363319, 17);
        sViewsWithIds.put(2131363320, 18);
        sViewsWithIds.put(2131363321, 19);
        sViewsWithIds.put(2131363322, 20);
        sViewsWithIds.put(2131363313, 21);
        sViewsWithIds.put(2131362113, 22);
        sViewsWithIds.put(2131364542, 23);
    }


    /**
     * Begins with all bits set and is replaced by 0x1 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SymptomGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the highest slot index, 23, plus one; a smaller count would leave no room for the
        // last mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return  mDirtyFlags != 0 ;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private SymptomGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument 0 registers no observed fields. The twenty-four casts cover each slot once, and
        // a type mismatch at any slot throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (AppButton) bindings[22]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (AppButton) bindings[21]
            , (AppButton) bindings[12]
            , (AppButton) bindings[13]
            , (AppButton) bindings[14]
            , (AppButton) bindings[15]
            , (AppButton) bindings[16]
            , (AppButton) bindings[17]
            , (AppButton) bindings[18]
            , (AppButton) bindings[19]
            , (AppButton) bindings[20]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[3]
            , (TableLayout) bindings[11]
            , (AppTextView) bindings[2]
            , (AppTextView) bindings[23]
            );
        // parentLayout holds slot 0, the root view, so this clears the root's plain tag.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
