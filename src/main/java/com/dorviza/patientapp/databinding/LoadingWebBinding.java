/*
 * Maps a tree into SavingsCardHelpBinding using an 8-slot array, where slot 0 is the root. This
 * class keeps no private root field: the root goes to the superclass as its first argument, and
 * its tag is cleared through the inherited field. A single dirty flag, set by invalidateAll and
 * cleared by executeBindings, is the only binding state, and the variable and field hooks do
 * nothing.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LoadingWebBinding extends SavingsCardHelpBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    // view id to its index in the bindings array
    static {
        // Entries run from 1 to 7; slot 0 is left for the root, which the superclass keeps as
        // llSavingsCardHelpParent.
        viewIds.put(2131363984, 1);
        viewIds.put(2131363985, 2);
        viewIds.put(2131363771, 3);
        viewIds.put(2131364458, 4);
        viewIds.put(2131364721, 5);
        viewIds.put(2131363421, 6);
        viewIds.put(2131363770, 7);
    }

    private long dirtyFlags = -1L;
    public LoadingWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers the root plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private LoadingWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindingsArray) {
        // Slot 0 is cast to LinearLayout here, so the mapped root must be a LinearLayout or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindingsArray[0]
            , (android.widget.ProgressBar) bindingsArray[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindingsArray[7]
            , (android.widget.LinearLayout) bindingsArray[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindingsArray[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindingsArray[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindingsArray[4]
            , (com.dorviza.risa.utils.MeasuredHeightWebView) bindingsArray[5]);
        // This relies on super having already stored slot 0 in llSavingsCardHelpParent, so the tag
        // is cleared on the root itself.
        this.llSavingsCardHelpParent.setTag(null);
        setRootTag(root);
        // Leaves one pass pending until executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id is reported as set; nothing is kept.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
