/*
 * Binds a scrolling layout with no variables to the nine view references its superclass
 * constructor takes. mapBindings fills a nine-slot array from the root view using the static id
 * table. The private constructor casts the slots into superclass order, then untags the root
 * scroll view and records the binding on it. A single dirty bit, set by invalidateAll and cleared
 * by executeBindings, is all the state the class keeps. No data is written to views.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScrollFormBinding8 extends InjectionDiaryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Ids map to slots 1 to 8. Slot 0 is reserved for the root, which is located by its
        // binding tag.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(2131363693, 1);
        viewsWithIds.put(2131364035, 2);
        viewsWithIds.put(2131362979, 3);
        viewsWithIds.put(2131362400, 4);
        viewsWithIds.put(2131363046, 5);
        viewsWithIds.put(2131362398, 6);
        viewsWithIds.put(2131363020, 7);
        viewsWithIds.put(2131362397, 8);
    }
    /**
     * Replaced by 0x1 when invalidateAll runs at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public ScrollFormBinding8(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private ScrollFormBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three plain View arguments come first as slots 8, 6 and 4. The order must match the
        // superclass parameter list, not the slot numbers.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
        );
        // scrollView is slot 0, the root. Its binding tag is cleared before setRootTag stores this
        // binding there.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        boolean variableSet = true;
        // Every id is accepted without storing anything, so this is always true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No local fields exist, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all this pass does; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
