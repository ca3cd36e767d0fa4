/*
 * Binds a layout's views and one presenter variable on top of the InsuranceCardBinding2 base. The
 * constructor maps the view tree into an array, hands typed views to the base, tags the root and
 * marks everything dirty. setVariable and presenter change events feed the mDirtyFlags bit field
 * under a lock on this; hasPendingBindings reads it and executeBindings clears it without writing
 * any view values.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;

public class ConsentFormBindingImpl2 extends InsuranceCardBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array; slot 0 is the root, so ten slots cover it
        // plus nine ids, e.g. R.id.btn_next goes to slot 9 and is then passed to the base as the
        // AppButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_consent_form_header, 1);
        sViewsWithIds.put(R.id.tv_consent_form_info_header, 2);
        sViewsWithIds.put(R.id.tv_consent_form_info_body, 3);
        sViewsWithIds.put(R.id.tv_consent_group_header, 4);
        sViewsWithIds.put(R.id.acbi, 5);
        sViewsWithIds.put(R.id.aetv_first_name, 6);
        sViewsWithIds.put(R.id.aetv_last_name, 7);
        sViewsWithIds.put(R.id.aetv_type_date, 8);
        sViewsWithIds.put(R.id.btn_next, 9);
    }

    public ConsentFormBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ConsentFormBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching local id 0 in onFieldChange; if
        // a mapped view has another type, its cast throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.dorviza.patientapp.customview.AppButton) bindings[9]
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[5]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[6]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[7]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            );
        this.claimCardImage.setTag(null);
        // Stores this binding on the root view, so the binding can be found again from that view.
        setRootTag(root);
        // Field initializers ran before this body, so this replaces the all-ones start value of
        // mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bit 0 is dropped.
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
        // Only id 24 is accepted; any other id returns false and changes nothing, and a non-null
        // value of the wrong type throws ClassCastException.
        if (24 == variableId) {
            setInsuranceResources((com.dorviza.upadac.presenter.resources.PrescriptionRebatePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInsuranceResources(@Nullable com.dorviza.upadac.presenter.resources.PrescriptionRebatePresenter Handlers) {
        // Stores the reference only; no dirty bit is set and no rebind is requested here.
        this.insuranceResources = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base class that the change dirtied the binding; local ids other
        // than 0 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeInsuranceResources((com.dorviza.upadac.presenter.resources.PrescriptionRebatePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInsuranceResources(com.dorviza.upadac.presenter.resources.PrescriptionRebatePresenter Handlers, int fieldId) {
        // field id 0 means every property of the observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in bit 0, so a pending 0x2 from invalidateAll survives.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit; no value is written to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): insuranceResources
    flag mapping end*/
}
