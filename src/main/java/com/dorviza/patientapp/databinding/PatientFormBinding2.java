/*
 * Binds a PrescriptionDetails object to a patient form: the birth date is formatted into the date
 * field, and the status string checks the female or male radio button. The dirtyFlags bit mask
 * tracks changes. setPatientData and change callbacks from the observed patient set bits, and
 * invalidateAll sets bit 0x8. executeBindings takes the mask and clears it under lock, then
 * updates only the views whose bits are set. The constructor resolves fourteen views into slots
 * through mapBindings and the static viewsWithIds table, then hands them to the superclass.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;

import java.util.Date;

public class PatientFormBinding2 extends PatientDetailsBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  /**
   * Maps view ids to slots in the bindings array. Slots 0 to 3 are not listed here; those are the
   * four views whose tags the constructor clears.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  // Bit mask of pending binding updates
  private long dirtyFlags = -1L;

  public PatientFormBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
  }

  private PatientFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 1 reserves the single observable slot, id 0, which setPatientData and
    // onFieldChange use for the patient.
    super(bindingComponent, root, 1
    , (AppButton) bindings[13]
    , (AppCheckBox) bindings[6]
    , (ValidatedEditText) bindings[1]
    , (ValidatedEditText) bindings[11]
    , (ValidatedEditText) bindings[12]
    , (RadioGroup) bindings[9]
    , (LinearLayout) bindings[5]
    , (AppRadioButton) bindings[3]
    , (AppRadioButton) bindings[2]
    , (LinearLayout) bindings[8]
    , (RelativeLayout) bindings[0]
    , (AppTextView) bindings[10]
    , (AppTextView) bindings[7]
    , (AppTextView) bindings[4]
    );
    this.etDob.setTag(null);
    this.radioFemale.setTag(null);
    this.radioMale.setTag(null);
    this.rlParent.setTag(null);
    setRootTag(root);
    // Sets the mask to 0x8, which falls inside both 0xb and 0xd. The first executeBindings
    // therefore fills the date field and the radio buttons even if no patient has been set.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return updatePatientFlags((PrescriptionDetails) object, fieldId);
      }
    }
    return false;
  }

  /**
   * Bit 0x2 (field 16) lies only inside mask 0xb, and bit 0x4 (field 20) lies only inside mask
   * 0xd. For example, a change with fieldId 16 refreshes the date text and leaves the radio
   * buttons alone, while fieldId 0 sets 0x1 and so refreshes both. Any other id returns false, so
   * no rebind is requested.
   */
  private boolean updatePatientFlags(PrescriptionDetails patient, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    else if (fieldId == 16) {
      synchronized(this) {
        dirtyFlags |= 0x2;
      }
      return true;
    }
    else if (fieldId == 20) {
      synchronized(this) {
        dirtyFlags |= 0x4;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setPatientData(@Nullable PrescriptionDetails patient) {
    // Moves the change listener from the previous patient to this one before storing it, so later
    // property changes on the new object reach onFieldChange through slot 0.
    updateRegistration(0, patient);
    this.patientData = patient;
    synchronized(this) {
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (37 == variableId) {
      setPatientData((PrescriptionDetails) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and zeroed under the lock, so flags that another thread raises during
      // this pass stay set for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean patientStatusFemale = false;
    boolean patientStatusMale = false;
    PrescriptionDetails patient = this.patientData;
    String patientStatus = null;
    Date patientBirthDate = null;
    String patientBirthDateJavaLangStringEtDobAndroidAttrText = null;
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xdL) != 0) {
        if (patient != null) {
          // read patient.status
          patientStatus = patient.getStatus();
        }
        // A null patient or null status leaves both booleans false, so both radio buttons end up
        // unchecked. Matching ignores case, so a status of MALE checks radioMale only.
        if (patientStatus != null) {
          patientStatusFemale = patientStatus.equalsIgnoreCase("female");
          patientStatusMale = patientStatus.equalsIgnoreCase("male");
        }
        if((dirtyFlags & 0xdL) != 0) {
          if(patientStatusFemale) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }
        if((dirtyFlags & 0xdL) != 0) {
          if(patientStatusMale) {
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x40L;
          }
        }
      }
      if ((dirtyFlags & 0xbL) != 0) {
        if (patient != null) {
          // read patient.birthDate
          patientBirthDate = patient.getBirthDate();
        }
        patientBirthDateJavaLangStringEtDobAndroidAttrText = AppUtils.formatDate(patientBirthDate, "MM/dd/yyyy");
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {
      this.etDob.setValue(patientBirthDateJavaLangStringEtDobAndroidAttrText);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.radioFemale, patientStatusFemale);
      CompoundButtonBindingAdapter.setChecked(this.radioMale, patientStatusMale);
    }
  }

  static {
    includedLayouts = null;
    viewsWithIds.put(2131364023, 4);
    viewsWithIds.put(2131362973, 5);
    viewsWithIds.put(2131362265, 6);
    viewsWithIds.put(2131363917, 7);
    viewsWithIds.put(2131363440, 8);
    viewsWithIds.put(2131362619, 9);
    viewsWithIds.put(2131363900, 10);
    viewsWithIds.put(2131362474, 11);
    viewsWithIds.put(2131362485, 12);
    viewsWithIds.put(2131361984, 13);
  }
}
