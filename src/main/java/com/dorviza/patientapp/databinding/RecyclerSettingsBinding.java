/*
 * Connects a feedback screen layout to a FeedbackViewModel, so that tapping the submit button
 * calls the model's submit handler. setViewModel, or setVariable with id 43, stores the model,
 * registers it for change notification and requests a rebind. executeBindings then attaches the
 * single click listener that the constructor created. The listener reads the current model at
 * click time, so swapping models needs no new listener.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.generated.callback.ClickCallback;

import feedback.FeedbackViewModel;

/**
 * Binds the submit button to the view model. Clicks go through ClickCallback into
 * onClick2.
 */
public class RecyclerSettingsBinding extends FeedbackBinding3 implements ClickCallback.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 0 and 1, the root and the submit button, are located through layout tags, so this table
   * starts at slot 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131363781, 2);
    sViewsWithIds.put(2131363552, 3);
    sViewsWithIds.put(2131363709, 4);
  }

  @Nullable
  private final View.OnClickListener mCallback10;

  private long mDirtyFlags = -1L;

  public RecyclerSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  public void setViewModel(@Nullable FeedbackViewModel presenter) {
    // Slot 0 matches the single local field declared in the constructor, and change events from it
    // arrive at onFieldChange case 0.
    updateRegistration(0, presenter);
    this.viewModel = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Uses the same property id that setVariable accepts, so observers of this binding see the
    // model change.
    notifyPropertyChanged(43);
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePresenter((FeedbackViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangePresenter(FeedbackViewModel presenter, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets 0x2, so the listener is attached on the first pass after
    // construction and not again when only the model changes.
    if ((dirtyFlags & 0x2L) != 0) {
      this.btnSubmit.setOnClickListener(mCallback10);
    }
  }

  @Override
  public final void onClick2(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // presenter != null
    boolean presenterJavaLangObjectNull = false;
    // presenter
    FeedbackViewModel presenter = null;



    // Reading the field once into a local keeps the null check and the call on the same object;
    // with a null model the click does nothing.
    presenter = this.viewModel;
    presenterJavaLangObjectNull = (presenter) != (null);
    if (presenterJavaLangObjectNull) {


      presenter.onSubmitClicked();
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /* flag mapping
      flag 0 (0x1L): presenter
      flag 1 (0x2L): null
    flag mapping end*/
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (43 == variableId) {
      setViewModel((FeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private RecyclerSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (AppButton) bindings[1]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[0]
        , (RecyclerView) bindings[4]
        , (NestedScrollView) bindings[2]
        );
    this.btnSubmit.setTag(null);
    this.rlParent.setTag(null);
    setRootTag(root);
    // Must be created before invalidateAll, because the binding pass that call schedules hands
    // this listener to the button. onClick2 does not check source id 1, since this is the only
    // callback.
    mCallback10 = new ClickCallback(this, 1);
    invalidateAll();
  }

}
