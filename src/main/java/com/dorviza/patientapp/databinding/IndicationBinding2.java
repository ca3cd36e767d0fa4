/*
 * Binds a selectable list row to a CodeValue (variable 26) and to the app session taken from the
 * ViewState singleton. On each pass the row shows a checked or unchecked tick, depending on
 * whether the CodeValue's id equals the session's getQuantityDispensed value. It fills the prefix
 * and main text by passing the CodeValue's value through AppUtils helpers, and hides the main text
 * when AppUtils says it is unsupported. The session is re-registered as observed field 0 on each
 * pass, so its property changes mark the row dirty again. The bits are 0x1 for a whole-session
 * change, 0x2 for the CodeValue, 0x4 for session property 46 and 0x8 for a full refresh.
 */
package com.dorviza.patientapp.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import report.model.CodeValue;

import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.utils.AppUtils;

public class IndicationBinding2 extends ListItemSelectableBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Only slot 4 is found by id. Slots 0 to 3 are the views whose tags the constructor clears.
    sViewsWithIds.put(2131363570, 4);
  }

  public IndicationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private IndicationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves the observed-field slot that executeBindings fills with the current session.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
        , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
        );
    this.ivTick.setTag(null);
    this.rlParent.setTag(null);
    this.tvListItemPrefix.setTag(null);
    this.tvListItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies inside both 0xf and 0xa, so a full refresh redraws the tick and both texts.
        mDirtyFlags = 0x8L;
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
    // Only id 26 is accepted; any other id returns false.
    if (26 == variableId) {
      setPresenter((CodeValue) variable);

    } else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPresenter(@Nullable CodeValue presenter) {
    this.presenter = presenter;
    synchronized(this) {
      // 0x2 lies inside both masks, so a new CodeValue redraws the tick and the texts.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAppSession((PrescriptionDetails) object, fieldId);
    }
    return false;
  }
  /**
   * Example: session property 46 sets 0x4. Since 0x4 & 0xf is not 0 but 0x4 & 0xa is 0, only the
   * tick is redrawn.
   */
  private boolean onChangeAppSession(PrescriptionDetails appSession, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 46) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock keeps any change that arrives during the pass for
        // the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    CodeValue presenter = this.presenter;
    Drawable imageViewBgTintIndication = null;
    int viewIsVisibleIndication = 0;
    PrescriptionDetails patientGetItem = null;
    int presenterGetCode = 0;
    String normalizedIndicationPresenterName = null;
    String strippedIndicationPresenterName = null;
    String presenterName = null;
    boolean isIndicationSupported = false;
    ViewState viewStateGet = null;
    boolean isEqualIndicationPresenterCodePatientQuantityDispensed = false;

    // Any of the four stored bits enters this block.
    if ((dirtyFlags & 0xfL) != 0) {
        // read ViewState.getInstance()
        viewStateGet = ViewState.getInstance();
        // read ViewState.getInstance().getAppSession()
        patientGetItem = ((viewStateGet != null) ? viewStateGet.getAppSession() : null);
        // Registering on every pass follows whichever session is current. Passing null stops
        // listening to the previous session.
        updateRegistration(0, patientGetItem);

        // read presenter.code
        presenterGetCode = (presenter != null) ? presenter.getCodeValueId() : 0;
        // read presenter.code == ViewState.getInstance().getAppSession().getQuantityDispensed()
        isEqualIndicationPresenterCodePatientQuantityDispensed = (presenterGetCode == ((patientGetItem != null) ? patientGetItem.getQuantityDispensed() : 0));
        if ((dirtyFlags & 0xfL) != 0) {
            if (isEqualIndicationPresenterCodePatientQuantityDispensed) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        // checked tick drawable when the codes match, unchecked otherwise
        imageViewBgTintIndication = AppCompatResources.getDrawable(ivTick.getContext(), isEqualIndicationPresenterCodePatientQuantityDispensed ? 2131231607 : 2131231606);

        // Mask 0xa is the CodeValue bit or a full refresh. A session-only change, such as
        // dirtyFlags 0x1, skips the text helpers, and the text writes below skip too.
        if ((dirtyFlags & 0xaL) != 0) {
            // read presenter.name
            if (presenter != null) {
                presenterName = presenter.getValue();
            }
            // All three helpers receive the raw value, which is null when the CodeValue is null.
            normalizedIndicationPresenterName = AppUtils.normalizeIndication(presenterName);
            isIndicationSupported = AppUtils.isIndicationSupported(presenterName);
            strippedIndicationPresenterName = AppUtils.stripIndicationSuffix(presenterName);
            if ((dirtyFlags & 0xaL) != 0) {
                if (isIndicationSupported) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read AppUtils.isIndicationSupported(presenter.name) ? View.VISIBLE : View.GONE
            viewIsVisibleIndication = isIndicationSupported ? android.view.View.VISIBLE : android.view.View.GONE;
        }
    }
    if ((dirtyFlags & 0xfL) != 0) {
        // The tick is redrawn for any stored bit, because it depends on both the CodeValue and the
        // session.
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivTick, imageViewBgTintIndication);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.tvListItemPrefix, normalizedIndicationPresenterName);
        TextViewBindingAdapter.setText(this.tvListItem, strippedIndicationPresenterName);
        // The visibility is set together with the text, so GONE applies whenever the helper
        // rejects the value.
        this.tvListItem.setVisibility(viewIsVisibleIndication);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
