/*
 * Hands one layout's root RelativeLayout and six child views to the CameraBinding parent; there
 * are no bound variables and no expressions to recompute. The public constructor has mapBindings
 * fill a seven-slot array from the id table. The private one casts each slot into the parent's
 * constructor. After that, every call only sets or clears the dirtyFlags bit.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;

public class CameraPreviewBinding5 extends CameraBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131362169, 1);
        viewsWithIds.put(2131363557, 2);
        viewsWithIds.put(2131361994, 3);
        viewsWithIds.put(2131363560, 4);
        viewsWithIds.put(2131362778, 5);
        viewsWithIds.put(2131363949, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;
    public CameraPreviewBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private CameraPreviewBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor's parameter order, and slot numbers
        // must follow the id table above. Reordering either one makes a cast fail or gives a view
        // the wrong role.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (PreviewView) bindings[1]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (Toolbar) bindings[6]
            );
        // Slot 0 is the root, kept privately only so its tag can be cleared.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks the whole binding stale; requestRebind then schedules
                // executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions, the pass only clears the pending state, which turns hasPendingBindings
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
