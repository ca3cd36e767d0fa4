/*
 * Binds a patient details form: it inherits its view fields from CaregiverFormBinding and keeps
 * the date-of-birth field and the female and male radio buttons in step with one observable
 * PrescriptionDetails. Setting the patient, or a property change it reports, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, formats the birth date as MM/dd/yyyy and checks a radio button by a case-insensitive match
 * on the status. The constructor ends with invalidateAll, so the first pass fills every bound
 * view.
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

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;

public class PatientDetailsBinding extends CaregiverFormBinding {

  /**
   * There are no included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Pairs each view id with its slot in the bindings array, here slots 4 to 11. Slots 0 to 3 are
    // the tagged views that the constructor later clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362973, 4);
    sViewsWithIds.put(2131362265, 5);
    sViewsWithIds.put(2131363917, 6);
    sViewsWithIds.put(2131362619, 7);
    sViewsWithIds.put(2131363900, 8);
    sViewsWithIds.put(2131362474, 9);
    sViewsWithIds.put(2131362485, 10);
    sViewsWithIds.put(2131361984, 11);
  }

  // 0x1: patient, 0x2: birth date, 0x4: status, 0x8: invalidate all
  private long mDirtyFlags = -1L;

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared in one locked step. A change that arrives during the pass
    // then sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    PrescriptionDetails patientData = this.patientData;
    String patientpatientBirthDate = null;
    boolean patientpatientStatusIsFemale = false;
    boolean patientpatientStatusIsMale;

    // 0xf covers every input bit. With none set, nothing is computed and both view updates below
    // are skipped.
    if ((dirtyFlags & 0xfL) != 0L) {
      // 0xd is patient, status and invalidate-all. For example, after a status change alone the
      // flags are 0x4: 0x4 & 0xd is nonzero so the status is reread, while 0x4 & 0xb is zero so
      // the birth date is left as it is.
      long statusDirtyFlags = dirtyFlags & 0xdL;
      if (statusDirtyFlags != 0L) {
        String statusVal;
        if (patientData != null) {
          statusVal = patientData.getStatus();
        } else {
          statusVal = null;
        }

        // A null patient or a null status leaves both booleans false, so both buttons end up
        // unchecked; any status other than female or male does the same.
        if (statusVal != null) {
          patientpatientStatusIsFemale = statusVal.equalsIgnoreCase("female");
          patientpatientStatusIsMale = statusVal.equalsIgnoreCase("male");
        } else {
          patientpatientStatusIsMale = false;
        }
        if (statusDirtyFlags != 0L) {
          dirtyFlags |= patientpatientStatusIsFemale ? 0x20L : 0x10L;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
          dirtyFlags |= patientpatientStatusIsMale ? 0x80L : 0x40L;
        }
      } else {
        patientpatientStatusIsMale = false;
      }

      // 0xb is patient, birth date and invalidate-all.
      if ((dirtyFlags & 0xbL) != 0L) {
        patientpatientBirthDate = AppUtils.formatDate(patientData != null ? patientData.getBirthDate() : null, "MM/dd/yyyy");
      }
    } else {
      patientpatientStatusIsMale = false;
    }

    if ((dirtyFlags & 0xbL) != 0L) {
      this.dobEditText.setValue(patientpatientBirthDate);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      // Both buttons are written on every status pass, so a switch from female to male unchecks
      // one and checks the other.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.femaleRadioButton, patientpatientStatusIsFemale);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.maleRadioButton, patientpatientStatusIsMale);
    }
  }

  @Override
  public void setPatientData(@Nullable PrescriptionDetails Patient) {
    // Registers the object in local field slot 0, so its later property changes reach
    // onFieldChange with index 0.
    updateRegistration(0, Patient);
    this.patientData = Patient;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Announces the change under id 37, the same id that setVariable accepts.
    notifyPropertyChanged(37);
    // Only schedules the work; executeBindings applies it later.
    super.requestRebind();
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
  public void invalidateAll() {
      synchronized(this) {
          // Assigns rather than ORs, because 0x8 alone passes both the 0xb and 0xd masks and so
          // stands for every input.
          mDirtyFlags = 0x8L;
      }
      requestRebind();
  }

  @Override
  protected boolean onFieldChange(
      int index, Object objectCast,  int fieldId) {
    // Slot 0 is the only registered slot; any other index reports no change.
    switch (index) {
      case 0 :
        return onPatientFieldChanged((PrescriptionDetails)objectCast
          ,fieldId);
    }
    return false;
  }

  /**
   * Maps a property id from the patient to its dirty bit: 0 marks the whole patient, 16 the birth
   * date and 20 the status. Returning true lets the library schedule a rebind, while unknown ids
   * return false and trigger no pass.
   */
  private boolean onPatientFieldChanged(PrescriptionDetails Patient, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        return true;
      }
      case 16: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }

        return true;
      }
      case 20: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }

        return true;
      }
      default:
        return false;
    }
  }

  public PatientDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills 12 slots, 0 to 11, from view tags and sViewsWithIds; the
    // private constructor then casts each slot.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;

    // Any other id returns false, which tells the caller this binding has no such variable.
    if (37 == variableId) {
      setPatientData((PrescriptionDetails) variable);
    } else  {
      variableSet = false;
    }

    return variableSet;
  }

  private PatientDetailsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 1 as the local field count, matching the single slot that setPatientData registers.
    super(bindingComponent, root, 1
        , (AppButton) bindings[11], (AppCheckBox) bindings[5]
        , (ValidatedEditText) bindings[1], (ValidatedEditText) bindings[9], (ValidatedEditText) bindings[10]
        , (RadioGroup) bindings[7], (LinearLayout) bindings[4], (AppRadioButton) bindings[3]
        , (AppRadioButton) bindings[2], (RelativeLayout) bindings[0], (AppTextView) bindings[8]
        , (AppTextView) bindings[6]);
    // Clears the tags that mapBindings used to locate these bound views.
    this.dobEditText.setTag(null);
    this.femaleRadioButton.setTag(null);
    this.maleRadioButton.setTag(null);
    this.parentLayout.setTag(null);
    // Stores this binding on the root so a later bind on the same view can find it.
    setRootTag(root);
    // Sets mDirtyFlags to 0x8 and requests a rebind, so the first executeBindings writes every
    // bound view.
    invalidateAll();
  }
}
