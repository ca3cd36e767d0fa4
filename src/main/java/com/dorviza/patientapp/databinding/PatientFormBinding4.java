/*
 * Binds an editable patient form to a presenter and a patient-data object. The setters register
 * each object as observed, set a dirty bit and request a rebind. onFieldChange turns property
 * notifications into further bits, and executeBindings reads the getters those bits select and
 * pushes the results into the ten validated fields. The save button gets its click callback on
 * full invalidation, and clicks go to the presenter read at click time. Bits 0x1 and 0x2 stand for
 * the two objects, 0x4 to 0x400 for single data properties, and 0x800 for invalidateAll.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.task.StateLookup;
import com.dorviza.risa.presenter.resources.RebatePaymentCheckPresenter;

public class PatientFormBinding4 extends EditPaymentAddressBinding3 implements ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the scroll view and one text view are found by id, in slots 11 and 12; slots 0 to
        // 10 are the tagged views that the constructor later untags.
        sViewsWithIds.put(2131363858, 11);
        sViewsWithIds.put(2131364455, 12);
    }
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public PatientFormBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PatientFormBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-object slots, 0 for the presenter and 1 for the patient
        // data, matching the updateRegistration calls and the localFieldId cases.
        super(bindingComponent, root, 2
            , (com.dorviza.patientapp.customview.AppButton) bindings[10]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[5]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[6]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[7]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[3]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[1]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[2]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[4]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[8]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            );
        this.address1Field.setTag(null);
        this.address2Field.setTag(null);
        this.cityField.setTag(null);
        this.emailField.setTag(null);
        this.firstNameField.setTag(null);
        this.lastNameField.setTag(null);
        this.parentLayout.setTag(null);
        this.phoneField.setTag(null);
        this.stateField.setTag(null);
        this.updateButton.setTag(null);
        this.zipField.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the callback already exists when the 0x800 pass
        // attaches it; the 1 comes back to onClick2 as sourceId.
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x800 is set, but it lies inside every field mask (0x806, 0x822 and the
                // rest), so a full invalidation refreshes all ten fields and the button listener.
                mDirtyFlags = 0x800L;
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
        // Ids 24 and 37 route to the two typed setters; any other id returns false, so the caller
        // can tell that the variable does not belong to this layout.
        if (24 == variableId) {
            setResources((RebatePaymentCheckPresenter) variable);
        }
        else if (37 == variableId) {
            setPatientData((PrescriptionDetails) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResources(@Nullable RebatePaymentCheckPresenter Handlers) {
        // Moves the slot-0 listener to the new presenter, so property changes on it reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Handlers);
        this.resources = Handlers;
        synchronized(this) {
            // Bit 0x1 lies outside mask 0xffe, so a presenter change refreshes no view; onClick2
            // reads the field directly when the button is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setPatientData(@Nullable PrescriptionDetails Patient) {
        // Slot 1 watches the patient data. Replacing it sets 0x2, which every field mask contains,
        // so all ten fields are read again.
        updateRegistration(1, Patient);
        this.patientData = Patient;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the library
        // that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHandlers((RebatePaymentCheckPresenter) object, fieldId);
            case 1 :
                return onChangePatient((PrescriptionDetails) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHandlers(RebatePaymentCheckPresenter Handlers, int fieldId) {
        // Only fieldId 0, the id used for a change to the whole object, counts; other presenter
        // properties are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePatient(PrescriptionDetails Patient, int fieldId) {
        // Each known property id sets its own bit, and that bit selects exactly one field in
        // executeBindings. For example, fieldId 39 sets 0x4, which only mask 0x806 contains, so
        // only firstNameField is refreshed. Unknown ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set while this pass runs
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String patientDatafirstName = null;
        java.lang.String patientDataformattedPhone = null;
        java.lang.String patientDatamedicineName = null;
        java.lang.String patientDatafullName = null;
        java.lang.String patientDatadoseInstructions = null;
        java.lang.String stateFindNameByCodegetRootGetContextPatientDatadoseInstructions = null;
        java.lang.String patientDatalastName = null;
        java.lang.String patientDatapharmacyId = null;
        java.lang.String patientDataaddressLine1 = null;
        java.lang.String patientDataaddressLine2 = null;
        // Read once into a local, so every getter in this pass sees the same object even if
        // setPatientData replaces the field meanwhile.
        PrescriptionDetails patientData = this.patientData;

        // 0xffe is every bit except the presenter's 0x1, so when only 0x1 is dirty no getter runs
        // and no field is written.
        if ((dirtyFlags & 0xffeL) != 0) {

            if ((dirtyFlags & 0x806L) != 0) {
                // With a null patientData each value stays null, and the matching field is set to
                // null rather than skipped.
                if (patientData != null) {
                    // read patientData.firstName
                    patientDatafirstName = patientData.getFirstName();
                }
            }
            if ((dirtyFlags & 0x822L) != 0) {
                if (patientData != null) {
                    // read patientData.formattedPhone
                    patientDataformattedPhone = patientData.getFormattedPhone();
                }
            }
            if ((dirtyFlags & 0x902L) != 0) {
                if (patientData != null) {
                    // read patientData.medicineName
                    patientDatamedicineName = patientData.getMedicationName();
                }
            }
            if ((dirtyFlags & 0x812L) != 0) {
                if (patientData != null) {
                    // read patientData.fullName
                    patientDatafullName = patientData.getFullName();
                }
            }
            // stateField shows the name StateLookup finds for doseInstructions. The lookup runs
            // even when patientData is null, and then receives a null code.
            if ((dirtyFlags & 0xa02L) != 0) {
                if (patientData != null) {
                    // read patientData.doseInstructions
                    patientDatadoseInstructions = patientData.getDoseInstructions();
                }
                // read StateLookup.findNameByCode(getRoot().getContext(), patientData.doseInstructions)
                stateFindNameByCodegetRootGetContextPatientDatadoseInstructions = StateLookup.findNameByCode(getRoot().getContext(), patientDatadoseInstructions);
            }
            if ((dirtyFlags & 0x882L) != 0) {
                if (patientData != null) {
                    // read patientData.addressLine2
                    patientDataaddressLine2 = patientData.getBrandName();
                }
            }
            if ((dirtyFlags & 0x80aL) != 0) {
                if (patientData != null) {
                    // read patientData.lastName
                    patientDatalastName = patientData.getLastName();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (patientData != null) {
                    // read patientData.pharmacyId
                    patientDatapharmacyId = patientData.getPharmacyId();
                }
            }
            if ((dirtyFlags & 0x842L) != 0) {
                if (patientData != null) {
                    // read patientData.addressLine1
                    patientDataaddressLine1 = patientData.getDosageUnit();
                }
            }
        }
        // Bit 0x800 comes only from invalidateAll, so the listener is attached on the first pass
        // and again on later full invalidations.
        if ((dirtyFlags & 0x800L) != 0) {
            this.updateButton.setOnClickListener(mCallback1);
        }
        // Each field write uses the same mask as its read above, so a field is written exactly
        // when its value was just computed.
        if ((dirtyFlags & 0x842L) != 0) {
            this.address1Field.setValue(patientDataaddressLine1);
        }
        if ((dirtyFlags & 0x882L) != 0) {
            this.address2Field.setValue(patientDataaddressLine2);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            this.cityField.setValue(patientDatamedicineName);
        }
        if ((dirtyFlags & 0x812L) != 0) {
            this.emailField.setValue(patientDatafullName);
        }
        if ((dirtyFlags & 0x806L) != 0) {
            this.firstNameField.setValue(patientDatafirstName);
        }
        if ((dirtyFlags & 0x80aL) != 0) {
            this.lastNameField.setValue(patientDatalastName);
        }
        if ((dirtyFlags & 0x822L) != 0) {
            this.phoneField.setValue(patientDataformattedPhone);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            this.stateField.setValue(stateFindNameByCodegetRootGetContextPatientDatadoseInstructions);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.zipField.setValue(patientDatapharmacyId);
        }
    }
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so a null presenter makes the click do nothing.
        RebatePaymentCheckPresenter resources = this.resources;
        // resources.onSaveClicked(updateButton)

        if (resources != null) {
            // Passes updateButton itself rather than callbackArg_0, and ignores sourceId because
            // this binding has a single callback.
            resources.onSaveClicked(updateButton);
        }
    }
}
