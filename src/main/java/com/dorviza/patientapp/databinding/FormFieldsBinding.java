/*
 * Binds a RelativeLayout-rooted form of validated text fields, a checkbox and a button to view
 * references, and holds one variable, a ClaimEligibilityPresenter. setVariable routes id 24 to
 * setResourcesPresenter, which stores the reference. No expression reads that reference, so
 * executeBindings only clears the dirty flags. The superclass gets a count of one observed field.
 * onFieldChange maps local id 0 to onChangeResourcesPresenter, which sets flag 0 when the whole
 * object reports a change.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.BR;
import com.dorviza.patientapp.R;

public class FormFieldsBinding extends InsuranceCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Nine ids fill slots 1 to 9. For example, R.id.checkTerms is slot 9, the AppButton passed
        // first to the superclass.
        viewsWithIds.put(R.id.loader, 1);
        viewsWithIds.put(R.id.card2_value, 2);
        viewsWithIds.put(R.id.card1_value, 3);
        viewsWithIds.put(R.id.info_icon, 4);
        viewsWithIds.put(R.id.backInsement, 5);
        viewsWithIds.put(R.id.insurance, 6);
        viewsWithIds.put(R.id.supportEmail, 7);
        viewsWithIds.put(R.id.unit, 8);
        viewsWithIds.put(R.id.checkTerms, 9);
    }

    public FormFieldsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private FormFieldsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, local id 0, which onFieldChange sends to the
        // presenter handler.
        super(bindingComponent, root, 1
                , (com.dorviza.patientapp.customview.AppButton) bindings[9]
                , (com.dorviza.patientapp.customview.AppCheckBox) bindings[5]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[6]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[7]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[8]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
        );
        // Clears the binding tag on the root layout now that mapping is done.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-rebind flag in the flag mapping. Flag 0 stays clear
                // because it is reserved for resourcesPresenter changes.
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
        // 24 is the presenter's variable id. Any other id sets variableSet to false, which tells
        // the caller the value was not applied.
        if (24 == variableId) {
            setResourcesPresenter((com.dorviza.risa.presenter.resources.ClaimEligibilityPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResourcesPresenter(@Nullable com.dorviza.risa.presenter.resources.ClaimEligibilityPresenter Handlers) {
        // Only assigns the field. There is no registration, dirty flag or rebind request, so a new
        // presenter does not by itself schedule a pass.
        this.resourcesPresenter = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the only slot reserved in the constructor. Any other id falls
                // through to false.
                return onChangeResourcesPresenter((com.dorviza.risa.presenter.resources.ClaimEligibilityPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResourcesPresenter(com.dorviza.risa.presenter.resources.ClaimEligibilityPresenter Handlers, int fieldId) {
        // BR._all means the whole object changed. A change to a single property returns false and
        // leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // For example, flags of 0x0 become 0x1, so hasPendingBindings turns true until
                    // the next executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): resourcesPresenter
        flag 1 (0x2L): null
    flag mapping end*/
}
