/*
 * Concrete binding for a camera layout that maps seven views from the inflated tree, hands six of
 * them to the parent binding and keeps the root ConstraintLayout itself. It declares no variables
 * and observes no fields, so a rebind has nothing to write to the views. invalidateAll marks the
 * binding dirty and asks for a rebind, and executeBindings only clears the dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CameraPreviewBinding4 extends CameraScanBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1 with every bit set. The constructor's invalidateAll narrows it to 1 and
     * executeBindings resets it to 0, and hasPendingBindings reports true while it is nonzero.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;

        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362691, 1);
        sViewsWithIds.put(2131364113, 2);
        sViewsWithIds.put(2131362693, 3);
        sViewsWithIds.put(2131364328, 4);
        sViewsWithIds.put(2131364072, 5);
        sViewsWithIds.put(2131362168, 6);
    }

    public CameraPreviewBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 7-slot array. Slot 0 is the root, and
        // slots 1 to 6 are the views whose ids sViewsWithIds lists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CameraPreviewBinding4(DataBindingComponent bindingComponent, View
      root, Object[] bindings) {
        // Each cast requires its slot to hold the named view type: 6 a PreviewView, 1 and 3
        // ImageViews, and 2, 4 and 5 AppTextViews. Passing 0 local fields matches onFieldChange
        // observing nothing.
        super(bindingComponent, root, 0
    , (androidx.camera.view.PreviewView) bindings[6], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[3], (com.dorviza.patientapp.customview.AppTextView) bindings[5], (com.dorviza.patientapp.customview.AppTextView) bindings[2], (com.dorviza.patientapp.customview.AppTextView) bindings[4]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the same lock that invalidateAll and executeBindings take when
        // they write it.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change can mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
}
