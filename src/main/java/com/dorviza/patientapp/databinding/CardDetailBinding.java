/*
 * Finds nineteen id-mapped views plus a root FrameLayout in one pass and hands them by array slot
 * to the TrackDoseBinding2 constructor. No binding variables or observables are held, so
 * setVariable, onFieldChange and executeBindings do no view work. The only mutable state is
 * dirtyFlags: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * all under the instance lock.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardDetailBinding extends TrackDoseBinding2 {

    /**
     * Null because mapBindings has no included binding layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * table starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131362349, 1);
        sViewsWithIds.put(2131364467, 2);
        sViewsWithIds.put(2131362829, 3);
        sViewsWithIds.put(2131364300, 4);
        sViewsWithIds.put(2131363117, 5);
        sViewsWithIds.put(2131363668, 6);
        sViewsWithIds.put(2131364059, 7);
        sViewsWithIds.put(2131363576, 8);
        sViewsWithIds.put(2131362784, 9);
        sViewsWithIds.put(2131364468, 10);
        sViewsWithIds.put(2131364469, 11);
        sViewsWithIds.put(2131363577, 12);
        sViewsWithIds.put(2131362827, 13);
        sViewsWithIds.put(2131364472, 14);
        sViewsWithIds.put(2131364473, 15);
        sViewsWithIds.put(2131364438, 16);
        sViewsWithIds.put(2131362963, 17);
        sViewsWithIds.put(2131361972, 18);
        sViewsWithIds.put(2131362044, 19);
    }
    /**
     * Starts with every bit set, so a rebind is pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public CardDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array: root slot 0 plus the nineteen ids mapped to slots
        // 1 through 19. A new mapped view needs a larger size, or its index falls outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CardDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, which matches onFieldChange observing nothing. Arguments
        // follow the superclass parameter order, not the id table order; a slot holding another
        // view type fails its cast here.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[18]
            , (com.dorviza.patientapp.customview.AppButton) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[16]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[14]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[15]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view once it has been mapped.
        this.rootFrame.setTag(null);
        // Tags the root with this binding so the library can later look the binding up from the
        // view.
        setRootTag(root);
        // Runs last, once every field is assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same instance lock that invalidateAll and executeBindings write under.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules a rebind rather than running one here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change report is ignored.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Only clears the pending flag. Example: after construction dirtyFlags is 0x1 and
                // hasPendingBindings is true; after this it is 0, false, until invalidateAll runs
                // again.
                dirtyFlags = 0L;
        }
    }

}
