/*
 * Concrete binding that locates the reminder layout's views, records changes in a dirty-flag
 * bitmask and copies three strings from a LotInfoData model into four validated input fields. The
 * public constructor maps 23 view slots, hands them to the superclass and calls invalidateAll, so
 * the first pass writes every field. setReminderModel and invalidateAll set bits and request a
 * rebind. executeBindings snapshots and clears the mask under the object lock, then writes the
 * fields only when bit 0x2 or 0x4 is set.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.LotInfoData;
import com.dorviza.patientapp.presenter.medicationreminders.ReminderSettingsPresenter;
import com.dorviza.patientapp.validator.ValidatedEditText;

public class MedicationReminderBinding extends MedicationReminderSettingsBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 5 through 22 of the bindings array; slots 0 to 4 are located by binding
   * tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.statusHeader, 5);
    sViewsWithIds.put(R.id.reminderRecurringContainer, 6);
    sViewsWithIds.put(R.id.recurringTitleHeader, 7);
    sViewsWithIds.put(R.id.scheduleDayForOnceTView, 8);
    sViewsWithIds.put(R.id.pickDateHeader, 9);
    sViewsWithIds.put(R.id.pickDateOptionSwitch, 10);
    sViewsWithIds.put(R.id.reminderOnceContainer, 11);
    sViewsWithIds.put(R.id.pickSpecificDateTitle, 12);
    sViewsWithIds.put(R.id.gotoSpecificDateimageView, 13);
    sViewsWithIds.put(R.id.recurringTitleText, 14);
    sViewsWithIds.put(R.id.scheduleDayForWeeklyTView, 15);
    sViewsWithIds.put(R.id.scheduleDayForMonthlyTView, 16);
    sViewsWithIds.put(R.id.reminderMonthlyContainer, 17);
    sViewsWithIds.put(R.id.recurringTitleText2, 18);
    sViewsWithIds.put(R.id.scheduleDayForWeekly3TView, 19);
    sViewsWithIds.put(R.id.scheduleDayForMonthly3TView, 20);
    sViewsWithIds.put(R.id.timezoneSpinners, 21);
    sViewsWithIds.put(R.id.confirmReminder, 22);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true before the first pass; bit 0x1 marks
   * a presenter change, 0x2 a new model and 0x4 a full invalidation.
   */
  private long mDirtyFlags = -1;

  public MedicationReminderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private MedicationReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (AppButton) bindings[22]
        , (ValidatedEditText) bindings[1]
        , (ValidatedEditText) bindings[2]
        , (ValidatedEditText) bindings[3]
        , (ValidatedEditText) bindings[4]
        , (Spinner) bindings[21]
        , (ImageView) bindings[14]
        , (ImageView) bindings[18]
        , (RelativeLayout) bindings[0]
        , (LinearLayout) bindings[6]
        , (RelativeLayout) bindings[13]
        , (RelativeLayout) bindings[17]
        , (RelativeLayout) bindings[9]
        , (ScrollView) bindings[5]
        , (SwitchCompat) bindings[10]
        , (AppTextView) bindings[12]
        , (AppTextView) bindings[15]
        , (AppTextView) bindings[19]
        , (AppTextView) bindings[8]
        , (AppTextView) bindings[11]
        , (View) bindings[20]
        , (View) bindings[16]
        , (View) bindings[7]
        );
    this.emailIdField.setTag(null);
    this.phoneNoField.setTag(null);
    this.startDateTimeField.setTag(null);
    this.timeZoneField.setTag(null);
    this.medicationReminderLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * fieldId 0 is data binding's id for a whole-object change, so only that case sets bit 0x1 and
   * reports the change as handled.
   */
  private boolean onChangePresenter(ReminderSettingsPresenter Presenter, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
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
      // Assigns rather than ORs, so 0x4 replaces any pending bits; the model is still read because
      // 0x4 & 0x6 is nonzero.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePresenter((ReminderSettingsPresenter) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
    // Any id other than 56 or 43 returns false, telling the caller the variable is not handled
    // here.
    if (56 == variableId) {
      setReminderModel((com.dorviza.patientapp.data.LotInfoData) variable);
    }
    else if (43 == variableId) {
      setPresenter((com.dorviza.patientapp.presenter.medicationreminders.ReminderSettingsPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable ReminderSettingsPresenter Presenter) {
    // Only stores the reference: no dirty bit is set, no rebind is requested, and executeBindings
    // never reads presenter.
    this.presenter = Presenter;
  }

  @Override
  public void setReminderModel(@Nullable LotInfoData reminderModel) {
    this.reminderModel = reminderModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies property callbacks registered on this binding, then schedules the pass that runs
    // executeBindings.
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then clearing under the lock means a setter called during the pass sets fresh
      // bits that survive for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String presenterReminderModelManufactuerer = null;
    String reminderModelLotExpiry = null;
    String reminderModelSerialNumber = null;
    com.dorviza.patientapp.data.LotInfoData reminderModel = this.reminderModel;

    // Example: after setReminderModel the mask is 0x2, and 0x2 & 0x6 = 0x2, so the fields update.
    // After only a presenter change it is 0x1, and 0x1 & 0x6 = 0, so nothing is written. A null
    // model leaves all three strings null, and null is written.
    if ((dirtyFlags & 0x6L) != 0) {
      if (reminderModel != null) {
        // read reminderModel.manufactuerer
        presenterReminderModelManufactuerer = reminderModel.getManufacturer();
        // read reminderModel.lotExpiry
        reminderModelLotExpiry = reminderModel.getLotExpiry();
        // read reminderModel.serialNumber
        reminderModelSerialNumber = reminderModel.getSerialNumber();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.emailIdField.setValue(reminderModelLotExpiry);
      this.phoneNoField.setValue(reminderModelLotExpiry);
      this.startDateTimeField.setValue(presenterReminderModelManufactuerer);
      this.timeZoneField.setValue(reminderModelSerialNumber);
    }
  }
}
