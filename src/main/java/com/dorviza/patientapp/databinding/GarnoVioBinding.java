/*
 * Binds a dose row to a GarnoVio model (variable 35) and a GarnoVioPresenterImpl (variable 43).
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings then
 * writes the model's title into doseTitle and, on a full refresh, attaches a click listener to
 * doseCancel. Clicks return through onClick2, which calls the presenter's onClose if a presenter
 * is set. The bits are 0x1 for the presenter, 0x2 for the model and 0x4 for a full refresh.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.garnovio.GarnoVio;

import com.dorviza.upadac.presenter.garnovio.GarnoVioPresenterImpl;

public class GarnoVioBinding extends DoseItemBinding implements com.dorviza.patientapp.generated.callback.ClickCallback.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slots 3 and 4 come from view ids. Slots 1 and 2 are the views whose tags the constructor
    // clears, so they are not listed here.
    sViewsWithIds.put(2131362408, 3);
    sViewsWithIds.put(2131362406, 4);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public GarnoVioBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots are the root plus the four child views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private GarnoVioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed-field slot, which setGarnoVioPresenter fills through
    // updateRegistration(0, ...).
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
        );
    this.doseCancel.setTag(null);
    this.doseTitle.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 belongs to both masks in executeBindings, so a full refresh reloads the title and
        // reattaches the listener.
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
    // Any id other than 35 or 43 returns false and changes nothing.
    if (35 == variableId) {
      setDoseModel((GarnoVio) variable);

    } else if (43 == variableId) {
      setGarnoVioPresenter((GarnoVioPresenterImpl) variable);

    } else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setDoseModel(@Nullable GarnoVio doseModel) {
    // The field is stored before the bit is set, so the pass that the bit triggers reads the new
    // model.
    this.doseModel = doseModel;
    synchronized(this) {
      // 0x2 is inside mask 0x6, so the title is reread. It is outside mask 0x4, so the listener is
      // left alone.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }
  @Override
  public void setGarnoVioPresenter(@Nullable GarnoVioPresenterImpl garnoVioPresenter) {
    // The presenter's bit 0x1 is in no mask, so changing it redraws nothing. A click reads
    // mGarnoVioPresenter at that moment, so the new one still takes effect.
    updateRegistration(0, garnoVioPresenter);
    this.garnoVioPresenter = garnoVioPresenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeGarnoVioPresenter((GarnoVioPresenterImpl) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGarnoVioPresenter(GarnoVioPresenterImpl garnoVioPresenter, int fieldId) {
    // fieldId 0 stands for a change to the whole object. Returning true lets the library request a
    // rebind, although bit 0x1 changes no view.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock means a setter that runs during the pass sets fresh
        // bits for the next pass, so no change is lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String presenterPresenterGarnoVioDoseModelGetTitle = null;
    GarnoVio presenterDoseModel = this.doseModel;

    // After only setDoseModel, dirtyFlags is 0x2. 0x2 & 0x6 is not 0, so the title is read, while
    // 0x2 & 0x4 is 0, so the listener step is skipped. A null model leaves the title null, and
    // setText receives null.
    if ((dirtyFlags & 0x6L) != 0) {
            if (presenterDoseModel != null) {
                // read doseModel.getTitle()
                presenterPresenterGarnoVioDoseModelGetTitle = presenterDoseModel.getTitle();
            }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Only invalidateAll sets 0x4, so the same listener object is attached on the first pass
        // and after each full refresh.
        this.doseCancel.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.doseTitle, presenterPresenterGarnoVioDoseModelGetTitle);
    }
  }
  // callback impls
  @Override
  public final void onClick2(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // garnoVioPresenter
    GarnoVioPresenterImpl presenterPresenterGarnoVio = null;
    // garnoVioPresenter != null
    boolean garnoVioPresenterJavaLangObjectNull = false;

    // Reading the field once means the null check and the onClose call use the same reference,
    // even if the setter runs in between.
    presenterPresenterGarnoVio = this.garnoVioPresenter;
    garnoVioPresenterJavaLangObjectNull = (presenterPresenterGarnoVio) != (null);
    if (garnoVioPresenterJavaLangObjectNull) {
        presenterPresenterGarnoVio.onClose();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
