/*
 * Connects SymptomAddBinding's views to a layout with one variable, a DormeToQuestionsPresenter,
 * and turns clicks on btnAdd into presenter.saveSelection(). setPresenter stores the presenter,
 * registers it for change notices and sets bit 0x1, while invalidateAll sets bit 0x2.
 * executeBindings attaches the click listener only when 0x2 is set. The click handler reads the
 * presenter at click time, so swapping the presenter needs no listener change.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.presenter.dormeto.DormeToQuestionsPresenter;

public class DormeToButtonBinding extends SymptomAddBinding implements ClickCallback.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 (btnAdd) has no entry in this table. mapBindings fills that slot from the view's
    // binding tag instead of its id.
    sViewsWithIds.put(2131364398, 2);
    sViewsWithIds.put(2131364394, 3);
    sViewsWithIds.put(2131362979, 4);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  @Nullable
  private final View.OnClickListener callback;

  private long dirtyFlags = -1L;

  public DormeToButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DormeToButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1: slot 0 is the presenter that setPresenter registers for
    // observation.
    super(bindingComponent, root, 1, (AppButton)bindings[1], (LinearLayout)bindings[4], (AppTextView)bindings[3], (AppTextView)bindings[2]
        );
    // Clears the tag that was used to locate btnAdd.
    this.btnAdd.setTag(null);
    this.rootLayout = (RelativeLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The listener must exist before invalidateAll schedules the first pass, because that pass
    // hands it to btnAdd.
    this.callback = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full rebind. Bit 0x1 is reserved for presenter changes.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 43 is the same id that setPresenter sends to notifyPropertyChanged. Any other id returns
    // false and is ignored.
    if (43 == variableId) {
      setPresenter((DormeToQuestionsPresenter) variable);
    }
    else  {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPresenter(@Nullable DormeToQuestionsPresenter Presenter) {
    // Registers the new presenter under local field 0, so its change notices reach onFieldChange.
    updateRegistration(0, Presenter);
    this.mPresenter = Presenter;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(43);
    // Example: after construction the flags are 0x2. setPresenter raises them to 0x3 and requests
    // another pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the presenter registered in setPresenter. Any other field id returns
        // false.
        return onChangePresenter((DormeToQuestionsPresenter) object, fieldId);
    }
    return false;
  }

  private boolean onChangePresenter(DormeToQuestionsPresenter Presenter, int fieldId) {
    // Only fieldId 0 marks the presenter dirty. A notice for any other property returns false and
    // causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsCopy;
    synchronized(this) {
      // Copying and clearing under the lock means flags set by another thread during the bind land
      // in the next pass instead of being lost.
      dirtyFlagsCopy = dirtyFlags;
      dirtyFlags = 0x0L;
    }
    // Example: 0x3 & 0x2 = 0x2, so the listener is attached. A later setPresenter alone gives 0x1
    // & 0x2 = 0, so the listener already on btnAdd is left in place.
    if ((dirtyFlagsCopy & 0x2L) != 0) {
      this.btnAdd.setOnClickListener(this.callback);
    }
  }

  @Override
  public final void onClick2(int arg0, View arg1) {
    // Is presenter not null?
    DormeToQuestionsPresenter presenter = this.mPresenter;
    // mPresenter is read once into a local, so the check and the call use the same object even if
    // setPresenter runs in between. A click with no presenter does nothing, and both arguments are
    // ignored because btnAdd is the only callback.
    if(presenter  != null) {
      presenter.saveSelection();
    }
  }
}
