/*
 * Binds a 29-slot registration form to two variables, a RegistrationPresenter and a
 * PrescriptionDetails, and sends the register button's clicks to the presenter. State is kept in
 * mDirtyFlags, which is read and written only under synchronized(this): bit 0x1 marks the
 * presenter, 0x2 the patient data, and 0x4 a full invalidation. The setters and the
 * observable-change callbacks only set bits and request a rebind. executeBindings later consumes
 * those bits, and its only view work is attaching the click listener when 0x4 is set. Clicks
 * arrive in onClick2, which reads whichever presenter is stored at that moment.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorviza.patientapp.presenter.registration.RegistrationPresenter;

public class RegistrationFormBinding2 extends TreatmentRegistrationBinding implements com.dorviza.patientapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 2 to 28 of the 29-slot bindings array; slots 0 and 1 are not listed in this
     * table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131363784, 2);
        sViewsWithIds.put(2131362639, 3);
        sViewsWithIds.put(2131363965, 4);
        sViewsWithIds.put(2131364479, 5);
        sViewsWithIds.put(2131363898, 6);
        sViewsWithIds.put(2131362929, 7);
        sViewsWithIds.put(2131363711, 8);
        sViewsWithIds.put(2131362931, 9);
        sViewsWithIds.put(2131363563, 10);
        sViewsWithIds.put(2131362638, 11);
        sViewsWithIds.put(2131363478, 12);
        sViewsWithIds.put(2131363382, 13);
        sViewsWithIds.put(2131363381, 14);
        sViewsWithIds.put(2131363655, 15);
        sViewsWithIds.put(2131363966, 16);
        sViewsWithIds.put(2131363975, 17);
        sViewsWithIds.put(2131363897, 18);
        sViewsWithIds.put(2131363798, 19);
        sViewsWithIds.put(2131363446, 20);
        sViewsWithIds.put(2131363432, 21);
        sViewsWithIds.put(2131364459, 22);
        sViewsWithIds.put(2131362930, 23);
        sViewsWithIds.put(2131363712, 24);
        sViewsWithIds.put(2131362932, 25);
        sViewsWithIds.put(2131363284, 26);
        sViewsWithIds.put(2131363123, 27);
        sViewsWithIds.put(2131362437, 28);
    }
    /**
     * A single listener instance shared by every rebind; it is final, so it is assigned exactly
     * once in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    /**
     * Holds -1 (all bits set) until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public RegistrationFormBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private RegistrationFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields. It matches the two slots used by
        // updateRegistration in the setters: 0 for the presenter and 1 for the patient data.
        super(bindingComponent, root, 2
            , (com.dorviza.patientapp.customview.AppButton) bindings[1]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[28]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[14]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[13]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[21]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[20]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.RadioGroup) bindings[19]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[18]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[17]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[22]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            );
        // Clears the tags on the button and the parent layout before setRootTag tags the root with
        // this binding.
        this.btnRegister.setTag(null);
        this.rlParent.setTag(null);
        setRootTag(root);
        // Must be created before invalidateAll so the pending full rebind has a listener to
        // attach. The value 1 is the source id handed back to onClick2.
        clickCallback = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. It replaces any pending 0x1 or 0x2 bits, which
                // makes no difference because executeBindings tests 0x4 alone.
                mDirtyFlags = 0x4L;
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
        // Ids 24 and 37 must match the ids passed to notifyPropertyChanged in the corresponding
        // setters. Any other id returns false, telling the caller that this binding has no such
        // variable.
        if (24 == variableId) {
            setPresenter((RegistrationPresenter) variable);
        }
        else if (37 == variableId) {
            setPatientData((com.dorviza.patientapp.data.PrescriptionDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable RegistrationPresenter Presenter) {
        // Registers the presenter as observable slot 0 before storing it, so later changes on the
        // presenter reach onFieldChange with localFieldId 0.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under id 24 and schedules a pass. The 0x1 bit set above does not
        // change anything executeBindings does.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setPatientData(@Nullable com.dorviza.patientapp.data.PrescriptionDetails PatientData) {
        // Observed as slot 1, so changes on the patient data come back through onPatientChanged
        // and set 0x2 again.
        updateRegistration(1, PatientData);
        this.patientData = PatientData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes changes by slot: 0 is the presenter and 1 is the patient data, matching the
        // updateRegistration calls. An unknown slot returns false, meaning no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onHandlersChanged((RegistrationPresenter) object, fieldId);
            case 1 :
                return onPatientChanged((com.dorviza.patientapp.data.PrescriptionDetails) object, fieldId);
        }
        return false;
    }
    private boolean onHandlersChanged(RegistrationPresenter Handlers, int fieldId) {
        // Only fieldId 0 marks the presenter dirty and returns true; any other property id is
        // ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPatientChanged(com.dorviza.patientapp.data.PrescriptionDetails Patient, int fieldId) {
        // Same rule for the patient data: only fieldId 0 sets 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, then works on the copy, so a change that
        // arrives during the pass sets fresh bits for the next pass instead of being wiped.
        // Example: right after construction the copy is 0x4 and the listener is attached. A later
        // setPresenter leaves only 0x1, which attaches nothing.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the click listener is only attached on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnRegister.setOnClickListener(clickCallback);
        }
    }

    /**
     * The click callback calls this with the source id given at construction (1). Neither the id
     * nor the clicked view is used; btnRegister is passed to the presenter instead.
     */
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        RegistrationPresenter presenter = this.presenter;

        // With no presenter set, the click does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onContinueClicked(btnRegister);
        }
    }
}
