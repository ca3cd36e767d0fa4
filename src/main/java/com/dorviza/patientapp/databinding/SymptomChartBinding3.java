/*
 * Links fourteen views of a symptom chart layout, including a chart view, to the parent binding,
 * and keeps the root LinearLayout in its own field. Nothing is bound from data, so executeBindings
 * only clears the pending bit that the constructor's invalidateAll sets.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpadacChartViewSymptoms;

public class SymptomChartBinding3 extends SoltaRoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 are each found by id; slot 0, the root, is the only view without an entry.
        sViewsWithIds.put(2131362401, 1);
        sViewsWithIds.put(2131363609, 2);
        sViewsWithIds.put(2131362798, 3);
        sViewsWithIds.put(2131364157, 4);
        sViewsWithIds.put(2131362393, 5);
        sViewsWithIds.put(2131363079, 6);
        sViewsWithIds.put(2131364643, 7);
        sViewsWithIds.put(2131363175, 8);
        sViewsWithIds.put(2131363173, 9);
        sViewsWithIds.put(2131364551, 10);
        sViewsWithIds.put(2131364552, 11);
        sViewsWithIds.put(2131364549, 12);
        sViewsWithIds.put(2131363174, 13);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public SymptomChartBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen is the size of the array mapBindings fills, one element per slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SymptomChartBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes thirteen views in its own parameter order, starting with slot 5; slot 0
        // is not among them.
        super(bindingComponent, root, 0,
                (View) bindings[5],
                (View) bindings[1],
                (ImageView) bindings[3],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[8],
                (RelativeLayout) bindings[2],
                (AppCompatTextView) bindings[4],
                (AppTextView) bindings[12],
                (AppTextView) bindings[10],
                (AppTextView) bindings[11],
                (UpadacChartViewSymptoms) bindings[7]);
        // Every bit is set here before invalidateAll narrows the flags to 0x1.
        mDirtyFlags = -1L;
        // The root must be a LinearLayout, or this cast fails.
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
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
        // Returns false because no local field was registered; the count passed to the parent is
        // 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id as set without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Taking the lock matches invalidateAll and hasPendingBindings, which write and read
            // the same flag.
            mDirtyFlags = 0;
        }
    }
}
