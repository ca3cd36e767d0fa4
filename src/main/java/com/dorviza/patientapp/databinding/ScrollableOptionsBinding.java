/*
 * Binding for a layout whose RelativeLayout root holds a ScrollView, four AppTextViews and two
 * AppButtons, with no variables and no observed values. The constructor collects these seven views
 * with mapBindings, passes them to the RisaAmbassadorBinding constructor and schedules one rebind.
 * That rebind only clears the dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class ScrollableOptionsBinding extends RisaAmbassadorBinding {
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven view ids map to slots 1 to 7; slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363784, 1);
        sViewsWithIds.put(2131364105, 2);
        sViewsWithIds.put(2131364379, 3);
        sViewsWithIds.put(2131364062, 4);
        sViewsWithIds.put(2131364046, 5);
        sViewsWithIds.put(2131362037, 6);
        sViewsWithIds.put(2131362038, 7);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public ScrollableOptionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 equals the seven id slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ScrollableOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the buttons first, from slots 6 and 7, then the ScrollView from
        // slot 1, then the text views from slots 5, 4, 2 and 3.
        super(bindingComponent, root, 0
            , (AppButton) bindings[6]
            , (AppButton) bindings[7]
            , (ScrollView) bindings[1]
            , (AppTextView) bindings[5]
            , (AppTextView) bindings[4]
            , (AppTextView) bindings[2]
            , (AppTextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty only once all fields are set, so the scheduled pass sees a
        // finished object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write ordered with the read in hasPendingBindings and the
                // clear in executeBindings.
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
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so there is never a reason to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag and applies nothing.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
