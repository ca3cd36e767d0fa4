/*
 * Binds a what-to-expect section that includes one bullet-item layout, whose binding is held as
 * itemOne and watched as observed field 0. invalidateAll sets the full bit 0x2 here and also
 * invalidates the child. executeBindings then sets the child's text from a string resource when
 * that bit is set, and it runs the child's bindings on every pass. hasPendingBindings and
 * setLifecycleOwner also pass through to itemOne, so the child stays in step with this binding.
 */
package com.dorviza.patientapp.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;

public class WhatToExpectBinding2 extends WhatToExpectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Six slots. The include entry puts the included layout's binding in slot 2, inside the
        // view at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
            , new String[] {"layout_what_to_expect_item"}
            , new int[] {2}
            , new int[] {R.layout.layout_what_to_expect_item});
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 3 to 5. Slot 0 is the root and slot 1 is the include's parent.
        sViewsWithIds.put(R.id.clWhatToExpectCD, 3);
        sViewsWithIds.put(R.id.llWhatToExpectPart3, 4);
        sViewsWithIds.put(R.id.llWhatToExpectPart2, 5);
    }

    public WhatToExpectBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WhatToExpectBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 reserves observed field 0 for the included binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.dorviza.patientapp.databinding.BulletItemBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            );
        // initialize components
        this.clWhatToExpect.setTag(null);
        this.clWhatToExpectCD.setTag(null);
        // Registering the child as a contained binding routes its changes to onFieldChange as
        // local field 0.
        setContainedBinding(this.itemOne);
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
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (itemOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 2L;
        }
        itemOne.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemOne((com.dorviza.patientapp.databinding.BulletItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemOne(com.dorviza.patientapp.databinding.BulletItemBinding ItemOne, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A child change sets only bit 0x1. The text is reassigned only under 0x2,
                        // so such a change leads to executeBindingsOn(itemOne) alone.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemOne.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The text is loaded by resource id from the root view's resources, once on each full
            // invalidate.
            this.itemOne.setText(getRoot().getResources().getString(2131953683));
        }
        // This runs outside the flag check, so the child's own pending changes are applied on
        // every rebind of this binding.
        executeBindingsOn(itemOne);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
