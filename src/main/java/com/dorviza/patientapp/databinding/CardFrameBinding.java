/*
 * Binding for a layout with no variables and no observed fields. It only finds fourteen views by
 * id, plus the FrameLayout root, and hands them to the TrackDoseBinding constructor. invalidateAll
 * sets the dirty flag during construction and the first executeBindings clears it. After that,
 * nothing sets it again unless invalidateAll is called.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class CardFrameBinding extends TrackDoseBinding {
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * these 14 entries fill slots 1 to 14.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362349, 1);
        sViewsWithIds.put(2131363673, 2);
        sViewsWithIds.put(2131364467, 3);
        sViewsWithIds.put(2131362829, 4);
        sViewsWithIds.put(2131363576, 5);
        sViewsWithIds.put(2131362784, 6);
        sViewsWithIds.put(2131364468, 7);
        sViewsWithIds.put(2131364469, 8);
        sViewsWithIds.put(2131364036, 9);
        sViewsWithIds.put(2131363117, 10);
        sViewsWithIds.put(2131364432, 11);
        sViewsWithIds.put(2131362963, 12);
        sViewsWithIds.put(2131361993, 13);
        sViewsWithIds.put(2131362080, 14);
    }
    /**
     * Starts with every bit set, then invalidateAll replaces it with 1 before the constructor
     * returns.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public CardFrameBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the array size: 14 id slots plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CardFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order; for example, slots
        // 13 and 14 come first as the two AppButtons. The 0 is the local field count, because
        // nothing is observed.
        super(bindingComponent, root, 0
            , (AppButton) bindings[13]
            , (AppButton) bindings[14]
            , (CardView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[2]
            , (AppTextView) bindings[9]
            , (AppTextView) bindings[11]
            , (AppTextView) bindings[3]
            , (AppTextView) bindings[7]
            , (AppTextView) bindings[8]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, so the rebind it schedules never runs
        // on a half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every write and read of mDirtyFlags takes this lock, so hasPendingBindings and
        // executeBindings see a consistent value across threads.
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: any variable id is reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so returning false means a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so this pass only clears the flag, and
            // hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
