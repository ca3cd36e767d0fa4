/*
 * Binds the registration consent layout to a TextMessagesPresenter, which supplies the preferred
 * phone number and consent flag shown in the form and receives clicks on the Next button. Setting
 * the presenter registers it as observed field 0, marks bit 0x1 dirty and requests a rebind.
 * executeBindings later copies its values into the checkbox and the validated edit text. The
 * patient profile setter only stores the object on the parent field. Bit 0x4, set by
 * invalidateAll, makes the click listener attach once after construction.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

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
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.presenter.registration.TextMessagesPresenter;

public class RegistrationBinding extends RegistrationConsentBinding implements ClickCallback.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 0 to 3 (scroll view, mobile number field, consent checkbox and Next button) are found
   * through layout tags, so the ids fill slots 4 to 18.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131364114, 4);
    sViewsWithIds.put(2131363091, 5);
    sViewsWithIds.put(2131364115, 6);
    sViewsWithIds.put(2131363486, 7);
    sViewsWithIds.put(2131363446, 8);
    sViewsWithIds.put(2131363432, 9);
    sViewsWithIds.put(2131363909, 10);
    sViewsWithIds.put(2131363568, 11);
    sViewsWithIds.put(2131364017, 12);
    sViewsWithIds.put(2131364239, 13);
    sViewsWithIds.put(2131363815, 14);
    sViewsWithIds.put(2131362311, 15);
    sViewsWithIds.put(2131362312, 16);
    sViewsWithIds.put(2131364490, 17);
    sViewsWithIds.put(2131363918, 18);
  }

  @Nullable
  private final View.OnClickListener mCallback2;

  private long mDirtyFlags = -1L;

  public RegistrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots: four tagged views plus fifteen listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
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
  public void setRegistrationPresenter(@Nullable TextMessagesPresenter handler) {
    updateRegistration(0, handler);
    this.registrationPresenter = handler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setPatientProfile(@Nullable PrescriptionDetails patientData) {
    this.patientProfile = patientData;
  }

  /**
   * Slot 0 holds the presenter and slot 1 the patient data, matching the two local fields passed
   * to the parent constructor.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHandler((TextMessagesPresenter) object, fieldId);
      case 1 :
        return onChangePatientData((PrescriptionDetails) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHandler(TextMessagesPresenter handler, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePatientData(PrescriptionDetails patientData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change that arrives during this pass
      // marks a new pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TextMessagesPresenter presenter = registrationPresenter;
    // 0x5 combines the presenter bit 0x1 and the invalidateAll bit 0x4. After construction the
    // flags are 0x4, and 0x5 & 0x4 = 4, so both the listener and the presenter values are applied.
    // A later presenter change alone gives 0x1, which pushes the values and skips the listener.
    long presenterDirtyFlags = 0x5L & dirtyFlags;
    // presenter.mobileNumber
    java.lang.String presenterMobileNumber;
    // presenter.consentGiven
    boolean presenterConsentGiven;
    // When no presenter is set while the presenter bit is dirty, the form gets a null number and
    // an unchecked box.
    if (presenterDirtyFlags != 0 && presenter != null) {
      presenterMobileNumber = presenter.getPreferredPhone();
      presenterConsentGiven = presenter.isConsentGiven();
    } else {
      presenterMobileNumber = null;
      presenterConsentGiven = false;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.btnNext.setOnClickListener(mCallback2);
    }
    if (presenterDirtyFlags != 0) {
      CompoundButtonBindingAdapter.setChecked(this.chkSmsOptTreatmntConsent, presenterConsentGiven);
      this.etMobileNumber.setValue(presenterMobileNumber);
    }
  }

  @Override
  public final void onClick2(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // presenter
    TextMessagesPresenter presenter = registrationPresenter;
    // presenter != null
    boolean presenterJavaLangObjectNull = false;



    presenterJavaLangObjectNull = (presenter) != (null);
    if (presenterJavaLangObjectNull) {


      // Passes the Next button field itself rather than the view argument received by this
      // callback.
      presenter.onNextClicked(this.btnNext);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Id 23 matches the property id notified by setRegistrationPresenter.
      if (23 == variableId) {
        setRegistrationPresenter((TextMessagesPresenter) variable);
      }
      else if (38 == variableId) {
        setPatientProfile((PrescriptionDetails) variable);
      }
      else {
        variableSet = false;
    }
    return variableSet;
  }

  private RegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, so slot 3 is passed first as the Next button
    // and slot 0 appears later as the scroll view.
    super(bindingComponent, root, 2
        , (AppButton) bindings[3]
        , (AppCheckBox) bindings[2]
        , (AppTextView) bindings[15]
        , (AppTextView) bindings[16]
        , (ValidatedEditText) bindings[1]
        , (LinearLayout) bindings[5]
        , (AppRadioButton) bindings[9]
        , (AppRadioButton) bindings[8]
        , (RadioGroup) bindings[7]
        , (RelativeLayout) bindings[11]
        , (ScrollView) bindings[0]
        , (RelativeLayout) bindings[14]
        , (AppTextView) bindings[10]
        , (AppTextView) bindings[18]
        , (AppTextView) bindings[12]
        , (AppTextView) bindings[4]
        , (AppTextView) bindings[6]
        , (AppTextView) bindings[13]
        , (AppTextView) bindings[17]
        );
    this.btnNext.setTag(null);
    this.chkSmsOptTreatmntConsent.setTag(null);
    this.etMobileNumber.setTag(null);
    this.scrollView.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so that the scheduled pass can attach it to btnNext; onClick2
    // ignores source id 1 because this is the only callback.
    mCallback2 = new ClickCallback(this, 1);
    invalidateAll();
  }

}
