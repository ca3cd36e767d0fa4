/*
 * Binds a prescription rebate form layout to the fields of InsuranceInfoBinding and accepts a
 * PrescriptionRebateHandlers presenter as its one variable. mapBindings fills 10 slots, which the
 * private constructor casts into the superclass's button, check box, three ValidatedEditText
 * fields, image, root and text fields. setVariable routes id 24 to setPresenter. onFieldChange
 * turns a change notice for local field 0 into dirty bit 0x1. The flags are cleared in
 * executeBindings without any view being updated.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.presenter.prescriptionrebate.PrescriptionRebateHandlers;
import com.dorviza.patientapp.validator.ValidatedEditText;

public class PrescriptionRebateBinding2 extends InsuranceInfoBinding {

    /**
     * A null value means mapBindings has no included layouts to bind.
     */
    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Maps a view id to its bindings slot; filled once in the static block below.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 marks the handlers as changed and bit 0x2 marks a full refresh. Starts at -1 until
     * the constructor resets it.
     */
    private long dirtyFlags = -1;

    static {
        // Slots 1 to 9; slot 0 is the root RelativeLayout, rlParent.
        viewsWithIds.put(2131364455, 1);
        viewsWithIds.put(2131364044, 2);
        viewsWithIds.put(2131364045, 3);
        viewsWithIds.put(2131362684, 4);
        viewsWithIds.put(2131362267, 5);
        viewsWithIds.put(2131362515, 6);
        viewsWithIds.put(2131362516, 7);
        viewsWithIds.put(2131362517, 8);
        viewsWithIds.put(2131362023, 9);
    }

    public PrescriptionRebateBinding2(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // 10 slots: the root plus nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes,
                viewsWithIds));
    }

    private PrescriptionRebateBinding2(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // The 1 reserves one observable local field, id 0, which onFieldChange maps to the
        // handlers.
        super(bindingComponent, root, 1
                , (AppButton) bindings[9]
                , (AppCheckBox) bindings[5]
                , (ValidatedEditText) bindings[6]
                , (ValidatedEditText) bindings[7]
                , (ValidatedEditText) bindings[8]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[0]
                , (AppTextView) bindings[2]
                , (AppTextView) bindings[3]
                , (AppTextView) bindings[1]
        );
        this.rlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 (0x2) rather than bit 0, because bit 0 is reserved for handler changes.
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 24 is accepted. Any other id returns false, so the caller can tell the variable
        // does not belong to this layout. A non-PrescriptionRebateHandlers value fails the cast.
        if (24 == variableId) {
            setPresenter((PrescriptionRebateHandlers) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable PrescriptionRebateHandlers Handlers) {
        // Only stores the handlers; it neither touches dirtyFlags nor requests a rebind.
        this.presenter = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered slot; any other id is reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onHandlersChanged((PrescriptionRebateHandlers) object, fieldId);
        }
        return false;
    }

    private boolean onHandlersChanged(PrescriptionRebateHandlers Handlers, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole object changed. It sets bit 0x1 and returns true, which
            // makes the framework schedule a rebind. Any other property id returns false and
            // changes nothing.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears both bits. No view in this layout reads the handlers here.
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
