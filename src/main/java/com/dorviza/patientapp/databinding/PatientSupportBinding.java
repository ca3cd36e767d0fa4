/*
 * Connects the twelve views of a patient support layout to the parent binding, which receives
 * slots 1 to 11, while the root FrameLayout in slot 0 is held here. With no variables and no
 * observed fields, binding does no view work. The dirty bit set by invalidateAll only marks that
 * the first pass is pending.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaScrollView;

public class PatientSupportBinding extends InjectionCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Every slot except the root is reached by id, so the root is the only view whose tag is
        // cleared.
        sViewsWithIds.put(2131363856, 1);
        sViewsWithIds.put(2131363561, 2);
        sViewsWithIds.put(2131362763, 3);
        sViewsWithIds.put(2131364455, 4);
        sViewsWithIds.put(2131364047, 5);
        sViewsWithIds.put(2131362068, 6);
        sViewsWithIds.put(2131362117, 7);
        sViewsWithIds.put(2131362024, 8);
        sViewsWithIds.put(2131362967, 9);
        sViewsWithIds.put(2131362699, 10);
        sViewsWithIds.put(2131364461, 11);
    }

    @NonNull
    private final FrameLayout mRootFrame;
    private long mDirtyFlags;

    public PatientSupportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indexes 0 to 11, match the largest value in the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PatientSupportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order, not slot order, decides which index goes where; slot 8 is passed first.
        super(bindingComponent, root, 0, (AppButton) bindings[8],
                (AppButton) bindings[6],
                (AppButton) bindings[7],
                (ImageView) bindings[10],
                (ImageView) bindings[3],
                (LinearLayout) bindings[9],
                (RelativeLayout) bindings[2],
                (RisaScrollView) bindings[1],
                (AppTextView) bindings[5],
                (AppTextView) bindings[4],
                (AppTextView) bindings[11]);
        mDirtyFlags = -1L;
        // Slot 0 holds the root, and this cast requires the layout root to be a FrameLayout.
        mRootFrame = (FrameLayout) bindings[0];
        mRootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // With zero local fields registered, no change is ever reported here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag only, so calling this early or twice has no visible effect.
            mDirtyFlags = 0;
        }
    }
}
