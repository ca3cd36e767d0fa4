/*
 * Fills an address form from a PrescriptionDetails (variable 37) and routes the update button's
 * click to an EditPaymentAddressHandlers (variable 24). Both objects are observed, the handlers in
 * slot 0 and the data in slot 1. onChangePatientData turns each of ten property ids into its own
 * dirty bit, so one property change rewrites only the field that reads it. executeBindings reads
 * each getter under its mask and writes the result into a ValidatedEditText through setValue. Bit
 * 0x800 is the full refresh, which rewrites every field and attaches the click listener.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.presenter.prescriptionrebate.EditPaymentAddressHandlers;

public class PrescriptionRebateBinding extends EditPaymentAddressBinding2 implements com.dorviza.patientapp.generated.callback.ClickCallback.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slots 11 and 12 come from ids. Slots 0 to 10 are the views whose tags the constructor
    // clears.
    sViewsWithIds.put(2131363858, 11);
    sViewsWithIds.put(2131364455, 12);
  }
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public PrescriptionRebateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots are the root plus the twelve children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private PrescriptionRebateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves the observed-field slots used by the two setters.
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
    // listeners
    mCallback2 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x800 is part of every mask in executeBindings, so a full refresh rewrites all nine
        // fields and reattaches the listener.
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
    // Any id other than 24 or 37 returns false.
    if (24 == variableId) {
      setRebatePresenter((EditPaymentAddressHandlers) variable);

    } else if (37 == variableId) {
      setPatientData((PrescriptionDetails) variable);

    } else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setRebatePresenter(@Nullable EditPaymentAddressHandlers rebatePresenter) {
    // Bit 0x1 is in no mask, so a new handler redraws nothing. onClick2 reads the field at click
    // time, so the new handler is still the one called.
    updateRegistration(0, rebatePresenter);
    this.rebatePresenter = rebatePresenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  @Override
  public void setPatientData(@Nullable PrescriptionDetails patientData) {
    // 0x2 is part of every field mask, so new data rewrites all nine fields.
    updateRegistration(1, patientData);
    this.patientData = patientData;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRebatePresenter((EditPaymentAddressHandlers) object, fieldId);
      case 1 :
        return onChangePatientData((PrescriptionDetails) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRebatePresenter(EditPaymentAddressHandlers rebatePresenter, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Each property id sets one bit, and that bit appears in exactly one field mask. For example,
   * fieldId 39 sets 0x4, which only mask 0x806 contains, so only etFirstName is rewritten. An
   * unknown id sets nothing and returns false.
   */
  private boolean onChangePatientData(PrescriptionDetails patientData, int fieldId) {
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
        // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
        // pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String patientDataStatePickerFindNameByCodeGetContextPatientDataDoseInstructions = null;
    java.lang.String patientDataFullName = null;
    java.lang.String patientDataFirstName = null;
    com.dorviza.patientapp.data.PrescriptionDetails patientData = this.patientData;
    java.lang.String patientDataDosageUnit = null;
    java.lang.String patientDataLastName = null;
    java.lang.String patientDataBrandName = null;
    java.lang.String patientDataFormattedPhone = null;
    java.lang.String patientDataMedicationName = null;
    java.lang.String patientDataPharmacyId = null;

    // 0xffe is every bit except 0x1. A handler-only change gives 0x1 & 0xffe = 0 and skips all
    // reads.
    if ((dirtyFlags & 0xffeL) != 0) {


        // Each mask combines one property bit with 0x2 (new data) and 0x800 (full refresh).
        if ((dirtyFlags & 0x822L) != 0) {

                // read patientData.formattedPhone
                patientDataFormattedPhone = (patientData != null) ? patientData.getFormattedPhone() : null;
        }
        if ((dirtyFlags & 0x842L) != 0) {

                // read patientData.dosageUnit
                patientDataDosageUnit = (patientData != null) ? patientData.getDosageUnit() : null;
        }
        if ((dirtyFlags & 0x806L) != 0) {

                // read patientData.firstName
                patientDataFirstName = (patientData != null) ? patientData.getFirstName() : null;
        }
        if ((dirtyFlags & 0x882L) != 0) {

                // read patientData.brandName
                patientDataBrandName = (patientData != null) ? patientData.getBrandName() : null;
        }
        if ((dirtyFlags & 0x80aL) != 0) {

                // read patientData.lastName
                patientDataLastName = (patientData != null) ? patientData.getLastName() : null;
        }
        if ((dirtyFlags & 0x902L) != 0) {

                // read patientData.medicationName
                patientDataMedicationName = (patientData != null) ? patientData.getMedicationName() : null;
        }
        if ((dirtyFlags & 0x812L) != 0) {

                // read patientData.fullName
                patientDataFullName = (patientData != null) ? patientData.getFullName() : null;
        }
        if ((dirtyFlags & 0xc02L) != 0) {

                // read patientData.pharmacyId
                patientDataPharmacyId = (patientData != null) ? patientData.getPharmacyId() : null;
        }
        // etState receives a name that StateLookup.findNameByCode looks up, using the root view's
        // context, from the getDoseInstructions value. When the data is null, that lookup receives
        // null.
        if ((dirtyFlags & 0xa02L) != 0) {

                // read patientData.doseInstructions
                patientDataStatePickerFindNameByCodeGetContextPatientDataDoseInstructions = (patientData != null) ? patientData.getDoseInstructions() : null;

                // read StateLookup.findNameByCode(getRoot().getContext(), patientData.doseInstructions)
                patientDataStatePickerFindNameByCodeGetContextPatientDataDoseInstructions = com.dorviza.patientapp.task.StateLookup.findNameByCode(getRoot().getContext(), patientDataStatePickerFindNameByCodeGetContextPatientDataDoseInstructions);
        }
    }
    if ((dirtyFlags & 0x800L) != 0) {

        // The listener is set only when the full-refresh bit 0x800 is present.
        this.btnUpdate.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x842L) != 0) {

        // With null data, each field that this pass reaches receives null through setValue.
        this.etAddress1.setValue(patientDataDosageUnit);
    }
    if ((dirtyFlags & 0x882L) != 0) {

        this.etAddress2.setValue(patientDataBrandName);
    }
    if ((dirtyFlags & 0x902L) != 0) {

        this.etCity.setValue(patientDataMedicationName);
    }
    if ((dirtyFlags & 0x812L) != 0) {

        this.etEmail.setValue(patientDataFullName);
    }
    if ((dirtyFlags & 0x806L) != 0) {

        this.etFirstName.setValue(patientDataFirstName);
    }
    if ((dirtyFlags & 0x80aL) != 0) {

        this.etLastName.setValue(patientDataLastName);
    }
    if ((dirtyFlags & 0x822L) != 0) {

        this.etPhone.setValue(patientDataFormattedPhone);
    }
    if ((dirtyFlags & 0xa02L) != 0) {

        this.etState.setValue(patientDataStatePickerFindNameByCodeGetContextPatientDataDoseInstructions);
    }
    if ((dirtyFlags & 0xc02L) != 0) {

        this.etZip.setValue(patientDataPharmacyId);
    }
  }
  // callback impls
  @Override
  public final void onClick2(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // rebatePresenter != null
    boolean rebatePresenterJavaLangObjectNull = false;
    // rebatePresenter
    com.dorviza.patientapp.presenter.prescriptionrebate.EditPaymentAddressHandlers rebatePresenter = null;

    rebatePresenter = this.rebatePresenter;
    rebatePresenterJavaLangObjectNull = (rebatePresenter) != (null);
    if (rebatePresenterJavaLangObjectNull) {
        // The handler receives btnUpdate itself rather than callbackArg_0. The field is copied
        // once, so the check and the call see the same reference.
        rebatePresenter.onSubmitClicked(btnUpdate);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
