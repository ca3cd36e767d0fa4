/*
 * Abstract binding for a confirmation layout that holds a check box and a confirm button as final
 * fields. It also holds a PrescriptionDetails variable that callers read through a getter, while
 * subclasses supply the setter.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.data.PrescriptionDetails;

/**
 * Upadac diagnosis confirmation: one check box for the indication and a confirm button. The
 * bound session settings carry the high-risk flag.
 */
public abstract class UppaConfirmBinding extends ViewDataBinding {
  @NonNull
  public final AppCheckBox checkBoxSelection;

  @NonNull
  public final AppButton buttonConfirm;

  /**
   * Marked Bindable so generated code can report changes to this property. The value stays null
   * until a subclass's setter stores one.
   */
  @Bindable
  protected PrescriptionDetails uppaData;

  /**
   * Only the two views are taken here; the data variable is assigned later through setUppaData.
   */
  protected UppaConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCheckBox checkBoxSelection,
      AppButton buttonConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxSelection = checkBoxSelection;
    this.buttonConfirm = buttonConfirm;
  }

  public PrescriptionDetails getUppaData() {
    return uppaData;
  }

  /**
   * Abstract, so each concrete binding decides how a new value is stored and rebound. The
   * parameter accepts null.
   */
  public abstract void setUppaData(@Nullable PrescriptionDetails uppaData);
}
