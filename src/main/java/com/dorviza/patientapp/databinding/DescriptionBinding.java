/*
 * Shows a single string in a text view of a LinearLayout-rooted layout, through BulletItemBinding.
 * setText stores the string, marks bit 0 dirty, notifies observers of property 12 and asks for a
 * rebind. executeBindings later copies the string into tvDesc. invalidateAll sets bit 1 instead,
 * so the first pass after construction also writes the text, even while it is still null.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DescriptionBinding extends BulletItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1 has no ID entry here, so mapBindings finds that view through its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364455, 2);
        sViewsWithIds.put(2131363374, 3);
        sViewsWithIds.put(2131363988, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    // bit 0: text changed, bit 1: full rebind
    private long mDirtyFlags = -1;

    public DescriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
        );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Clears the binding tag left on tvDesc once mapping has used it.
        this.tvDesc.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a non-String value under id 12 throws ClassCastException at
        // the cast.
        if (12 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable String Description) {
        this.text = Description;
        synchronized (this) {
            // The bit is ORed in, so a pending full-rebind bit 1 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so a setText arriving during the pass
            // sets a fresh bit and triggers another rebind.
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        // Mask 0x3 covers both bits: after setText the flags are 0x1, after invalidateAll 0x2, and
        // either gives a non-zero result that writes the text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, text);
        }
    }
}
