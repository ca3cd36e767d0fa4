/*
 * Binds a presenter and a PrescriptionDetails object to a form of animated text fields and an
 * update button. Setters and change callbacks set bits in mDirtyFlags and then ask for a rebind.
 * executeBindings later takes and clears those bits under the instance lock, calls only the
 * getters whose bits are set, and pushes the values into the matching fields. The presenter is
 * never read during binding: the button's click handler looks it up at click time and passes it
 * the button. Views are found once in the constructor, which ends with invalidateAll so that the
 * first pass fills every field.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.upadac.presenter.resources.PaymentAsCheckPresenter;

public class PatientFormBinding extends EditPaymentAddressBinding implements ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to slots 11 and 12 of the 13-slot array that mapBindings fills. The
     * constructor passes those slots on as the scroll view and the privacy-policy text view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navFrame, 11);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 12);
    }
    
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    /**
     * Bit set of pending changes: 0x1 presenter, 0x2 whole patient, 0x4 to 0x400 single patient
     * properties (first name, last name, email, phone, address1, address2, city, state, pharmacy
     * id), 0x800 full invalidation. Every read and write of it is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    @Override
    public final void onClick2(int flag,
            android.view.View sourceView) {
            // The flag and the source view are ignored. The field is copied to a local so the null
            // check and the call use the same presenter even if the setter runs meanwhile. With no
            // presenter set, a click does nothing.
            PaymentAsCheckPresenter vmHandlers = resourcesPresenter;
        if (vmHandlers != null) {
            vmHandlers.onSubmitClicked(btnUpdate);
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a change notified while this pass
        // runs sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
                java.lang.String patientPharmacyId = null;
                String patientAddressState = null;
                java.lang.String patientEmail = null;
                java.lang.String patientCity = null;
                java.lang.String patientLastName = null;
                java.lang.String patientFirstName = null;
                String patientAddressAddress2 = null;
                String patientAddressAddress1 = null;
                String patientStateAwaitingProvider = null;
                java.lang.String patientPhoneUnmasked = null;
                // The patient field is read once, and every getter below runs on this snapshot.
                com.dorviza.patientapp.data.PrescriptionDetails patient = this.patient;

        // Mask 0xffe covers every bit except the presenter's 0x1, so a presenter-only change skips
        // all patient reads.
        if ((dirtyFlags & 0xffeL) != 0) {
    
                    // Each mask is 0x800 | 0x2 | one property bit. For example, 0x842 passes after
                    // invalidateAll, after setPatient, or after a notification for field id 2.
                    // With a null patient the local stays null and the field is later set to null.
                    if ((dirtyFlags & 0x842L) != 0) {
                            if (patient != null) {
                                    // read patient.address.address1
                                    patientAddressAddress1 = patient.getDosageUnit();
                            }
                    }
                    if ((dirtyFlags & 0x882L) != 0) {
                            if (patient != null) {
                                    // read patient.address.address2
                                    patientAddressAddress2 = patient.getBrandName();
                            }
                    }
                    if ((dirtyFlags & 0x902L) != 0) {
                            if (patient != null) {
                                    // read patient.address.city
                                    patientCity = patient.getMedicationName();
                            }
                    }
                    if ((dirtyFlags & 0x812L) != 0) {
                            if (patient != null) {
                                    // read patient.email
                                    patientEmail = patient.getEmail();
                            }
                    }
                    if ((dirtyFlags & 0x806L) != 0) {
                            if (patient != null) {
                                    // read patient.firstName
                                    patientFirstName = patient.getFirstName();
                            }
                    }
                    if ((dirtyFlags & 0x80aL) != 0) {
                            if (patient != null) {
                                    // read patient.lastName
                                    patientLastName = patient.getLastName();
                            }
                    }
                    if ((dirtyFlags & 0x822L) != 0) {
                            if (patient != null) {
                                    // read patient.phoneUnmasked
                                    patientPhoneUnmasked = patient.getFormattedPhone();
                            }
                    }
                    if ((dirtyFlags & 0xa02L) != 0) {
                            if (patient != null) {
                                    // read patient.address.state
                                    patientAddressState = patient.getDoseInstructions();
                            }

                            // read StateLookup.findNameByCode(patient.address.state)
                            patientStateAwaitingProvider = com.dorviza.patientapp.task.StateLookup.findNameByCode(getRoot().getContext(), patientAddressState);
                    }
                    if ((dirtyFlags & 0xc02L) != 0) {
                            if (patient != null) {
                                    // read patient.pharmacyId
                                    patientPharmacyId = patient.getPharmacyId();
                            }
                    }
            }

        // Only invalidateAll sets 0x800, so the listener is attached on the first pass and after
        // each full invalidation, not on patient changes.
        if ((dirtyFlags & 0x800L) != 0) {

                this.btnUpdate.setOnClickListener(clickCallback);
        }
        // Each write uses the same mask as its read above, so a field is only updated in a pass
        // that also fetched its value.
        if ((dirtyFlags & 0x842L) != 0) {

                this.etAddress1.setValue(patientAddressAddress1);
        }
        if ((dirtyFlags & 0x882L) != 0) {

                this.etAddress2.setValue(patientAddressAddress2);
        }
        if ((dirtyFlags & 0x902L) != 0) {

                this.etCity.setValue(patientCity);
        }
        if ((dirtyFlags & 0x812L) != 0) {

                this.etEmail.setValue(patientEmail);
        }
        if ((dirtyFlags & 0x806L) != 0) {

                this.etFirstName.setValue(patientFirstName);
        }
        if ((dirtyFlags & 0x80aL) != 0) {

                this.etLastName.setValue(patientLastName);
        }
        if ((dirtyFlags & 0x822L) != 0) {

                this.etPhone.setValue(patientPhoneUnmasked);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

                this.etState.setValue(patientStateAwaitingProvider);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

                this.etZip.setValue(patientPharmacyId);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and change callbacks use.
        synchronized(this) {
            if(mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setResourcesPresenter(@Nullable PaymentAsCheckPresenter resourcesPresenter) {
        // Local field id 0 routes the presenter's change notifications to case 0 of onFieldChange.
        updateRegistration(0, resourcesPresenter);
        this.resourcesPresenter = resourcesPresenter;
        synchronized(this) {
                // Bit 0x1 lies outside mask 0xffe, so this rebind updates no view; the new
                // presenter takes effect at the next click.
                this.mDirtyFlags |= 0x1L;
        }
        // 24 is the variable id that setVariable accepts for the presenter.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setPatient(@Nullable com.dorviza.patientapp.data.PrescriptionDetails patient) {
        // Local field id 1 routes the patient's property notifications to onChangePatient.
        updateRegistration(1, patient);
        this.patient = patient;
        synchronized(this) {
                // Bit 0x2 is in every read mask, so replacing the patient refreshes all nine
                // fields.
                this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them. 0x800 alone is enough because every
            // read and write mask contains it.
            mDirtyFlags = 0x800L;
        }
        requestRebind();

    }
    
    @Override
    protected boolean onFieldChange(int localFieldId,
            Object _variantobject, 
            int fieldId)        {
        // localFieldId is the slot given to updateRegistration: 0 is the presenter and 1 is the
        // patient. Any other id returns false.
        switch (localFieldId)
        {
            case 0 :
                return onChangeHandlers((PaymentAsCheckPresenter) _variantobject, fieldId);
            case 1 :
                return onChangePatient((PrescriptionDetails) _variantobject, fieldId);
            default:
                return false;
            }
    }
    
    @Override
    public boolean setVariable(int variableId, 
            @Nullable Object variableValue)    {
        // 24: resourcesPresenter, 37: patient
        if (24 == variableId)        {
            // A value of another type throws ClassCastException here. The same holds for the
            // patient branch below.
            this.setResourcesPresenter((PaymentAsCheckPresenter) variableValue);
            return true; 
        }
        else if (37 == variableId)        {
            this.setPatient((com.dorviza.patientapp.data.PrescriptionDetails) variableValue);
            return true; 
        }
        else    {
            return false;
        }
        

    }

    private boolean onChangeHandlers(PaymentAsCheckPresenter Handlers, int fieldId) {
        // Only field id 0 marks the presenter dirty. Other ids return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePatient(com.dorviza.patientapp.data.PrescriptionDetails patient, int fieldId) {
        // Field id 0 marks the whole patient dirty with 0x2. Each listed property id sets its own
        // bit so that only its field is reread; for example, id 55 sets 0x200 and refreshes
        // etState through mask 0xa02. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // firstName
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // lastName
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // email
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // phoneUnmasked
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // address1
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // address2
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // city
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // state
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // pharmacyId
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }

        return false;
    }
    public PatientFormBinding(
        @Nullable final DataBindingComponent bindingComponent, 
        @NonNull final View root)    {
        // mapBindings walks the root view into a 13-entry array covering slots 0 to 12, using
        // sViewsWithIds for slots 11 and 12.
        this(bindingComponent, root, 
                ViewDataBinding.mapBindings(
                    bindingComponent, root , 13, 
                    sIncludes, sViewsWithIds)
);    }

    private PatientFormBinding(
        @Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root,
         final Object[] bindings) {
        // 2 is the number of observed local fields, the presenter and the patient. Each cast
        // throws ClassCastException if its slot holds another view type.
        super(
            bindingComponent, root, 2
            , (com.dorviza.patientapp.customview.AppButton) bindings[10]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[ 5]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[ 6]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[ 7]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[ 3]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[ 1]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[ 2]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[ 4]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[ 8]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[ 9]
            , (android.widget.RelativeLayout) bindings[ 0]
            , (android.widget.ScrollView) bindings[ 11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[ 12]
        );

        // Clears the tags of the bound views once they are mapped, then setRootTag links this
        // binding to the root view.
        this.btnUpdate.setTag(null);
        this.etAddress1.setTag(null);
        this.etAddress2.setTag(null);
        this.etCity.setTag(null);
        this.etEmail.setTag(null);
        this.etFirstName.setTag(null);
        this.etLastName.setTag(null);
        this.etPhone.setTag(null);
        this.etState.setTag(null);
        this.etZip.setTag(null);
        this.rlParent.setTag(null);
        setRootTag(root);

        // click listener for btnUpdate
        clickCallback = new ClickCallback(this,1);
        // Sets 0x800 so that the first executeBindings attaches clickCallback and fills every
        // field.
        invalidateAll();

        }

}
