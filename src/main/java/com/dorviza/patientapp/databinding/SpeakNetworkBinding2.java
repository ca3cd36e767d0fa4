/*
 * Binds a layout of two buttons, a close icon and two text views to ConfirmDialogBinding, and
 * wires their clicks to a SpeakNetworkAlertViewModel. setModel stores the model in the inherited
 * field. executeBindings attaches the click listeners when dirty bit 0x2 is set, and invalidateAll
 * sets that bit from the constructor. Each listener reads the field at click time, so a model set
 * after the first rebind is still the one called.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dorviza.kotlin.feature_speak_network.SpeakNetworkAlertViewModel;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class SpeakNetworkBinding2 extends ConfirmDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public SpeakNetworkBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SpeakNetworkBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppButton) bindings[1]
            , (AppButton) bindings[2]
            , (ImageView) bindings[3]
            , (AppTextView) bindings[4]
            , (AppTextView) bindings[5]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the one executeBindings tests before attaching the click listeners.
                mDirtyFlags = 0x2L;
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
        // Overwritten to false, so setVariable handles no id; the model is supplied through
        // setModel instead.
        variableSet = false;
        return variableSet;
    }

    public void setModel(@Nullable SpeakNetworkAlertViewModel model) {
        // Sets no dirty bit; listeners already attached read this field on each click.
        this.model = model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copied under the lock so the bits tested below are the ones pending when this pass
            // began, while a concurrent invalidateAll sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // As SpeakNetworkBinding: the close icon and the negative button close, the positive enrolls.
        if ((dirtyFlags & 0x2L) != 0) {
            // With a null model each click does nothing rather than throwing.
            this.buttonNegative.setOnClickListener(v -> { if (model != null) model.closeDialog(); });
            this.buttonPositive.setOnClickListener(v -> { if (model != null) model.enrollNow(); });
            this.imClose.setOnClickListener(v -> { if (model != null) model.closeDialog(); });
        }
    }
}
