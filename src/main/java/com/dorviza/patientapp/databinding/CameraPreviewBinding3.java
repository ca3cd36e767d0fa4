/*
 * Binds a layout whose RelativeLayout root is kept in a private field. A PreviewView, two
 * ImageViews, two RelativeLayouts and a Toolbar are passed to the superclass. Nothing is bound to
 * data and no fields are observed. The dirty flag only records that the first pass is still
 * pending, and executeBindings clears it without touching any view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CameraPreviewBinding3 extends CameraInfoBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Initialized at its declaration, which precedes the static block below, so the map exists
     * when that block fills it.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    static {
        // Six ids fill indices 1 to 6 and index 0 is the root, which is why mapBindings is asked
        // for 7 slots.
        viewsWithIds.put(2131362169, 1);
        viewsWithIds.put(2131363557, 2);
        viewsWithIds.put(2131361994, 3);
        viewsWithIds.put(2131363560, 4);
        viewsWithIds.put(2131362778, 5);
        viewsWithIds.put(2131363949, 6);
    }

    public CameraPreviewBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private CameraPreviewBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass, not the index: bindings[3], an ImageView, goes
        // first and bindings[1], the PreviewView, second, so reordering the id table means
        // changing these casts too.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3],
                (androidx.camera.view.PreviewView) bindings[1], (android.widget.ImageView) bindings[5],
                (android.widget.RelativeLayout) bindings[2], (android.widget.RelativeLayout) bindings[4],
                (androidx.appcompat.widget.Toolbar) bindings[6]);
        // The root is not among the superclass arguments, so it is cast and kept here, and its tag
        // is cleared locally.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing anything and reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Marks the pass done so hasPendingBindings turns false; no view is updated.
            this.dirtyFlags = 0;
        }
    }
}
