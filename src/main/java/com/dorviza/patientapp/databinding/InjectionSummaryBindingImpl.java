/*
 * Binds a 24-slot layout to typed fields through the superclass constructor, with no variables or
 * expressions. mapBindings fills the slots from the view tree, using sViewsWithIds for slots 1 to
 * 23, and the private constructor casts each slot to its expected view type. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty flag, which invalidation sets and a
 * rebind clears.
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

public class InjectionSummaryBindingImpl extends PinEntryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 before construction, 1 after the constructor's invalidateAll, and 0 once
     * executeBindings has run; hasPendingBindings reports true for any non-zero value.
     */
    private long mDirtyFlags = -1L;

    public InjectionSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: slot 0 plus indices 1 to 23 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private InjectionSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed last as a RelativeLayout. Argument order follows the superclass
        // constructor, so slot 22 comes first. A view of the wrong type throws ClassCastException
        // here, and the 0 means no observed fields.
        super(bindingComponent, root, 0, (AppButton) bindings[22], (AppButton) bindings[13], (AppButton) bindings[14], (AppButton) bindings[15], (AppButton) bindings[16], (AppButton) bindings[17], (AppButton) bindings[18], (AppButton) bindings[19], (AppButton) bindings[20], (AppButton) bindings[21], (AppButton) bindings[23], (AppTextView) bindings[2], (AppTextView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11], (RelativeLayout) bindings[1], (RelativeLayout) bindings[5], (RelativeLayout) bindings[4], (TableLayout) bindings[12], (RelativeLayout) bindings[0]);
        this.parentLayout.setTag(null);
        // Attaches this binding to root after the tag on parentLayout has been cleared.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true until executeBindings runs; requestRebind is
            // called outside the lock.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and true is returned for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no values are pushed to the views.
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }


    static {
        sIncludes = null;
        // The slot numbering must stay in step with the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364613, 1);
        sViewsWithIds.put(2131364605, 2);
        sViewsWithIds.put(2131364606, 3);
        sViewsWithIds.put(2131364615, 4);
        sViewsWithIds.put(2131364614, 5);
        sViewsWithIds.put(2131364607, 6);
        sViewsWithIds.put(2131364608, 7);
        sViewsWithIds.put(2131364609, 8);
        sViewsWithIds.put(2131364610, 9);
        sViewsWithIds.put(2131364611, 10);
        sViewsWithIds.put(2131364612, 11);
        sViewsWithIds.put(2131364616, 12);
        sViewsWithIds.put(2131364595, 13);
        sViewsWithIds.put(2131364596, 14);
        sViewsWithIds.put(2131364597, 15);
        sViewsWithIds.put(2131364598, 16);
        sViewsWithIds.put(2131364599, 17);
        sViewsWithIds.put(2131364600, 18);
        sViewsWithIds.put(2131364601, 19);
        sViewsWithIds.put(2131364602, 20);
        sViewsWithIds.put(2131364603, 21);
        sViewsWithIds.put(2131364594, 22);
        sViewsWithIds.put(2131364604, 23);
    }
}
