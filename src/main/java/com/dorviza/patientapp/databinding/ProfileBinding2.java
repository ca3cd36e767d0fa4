/*
 * Connects a RelativeLayout-rooted screen to InjectionRecordBinding and keeps injectionDateText
 * and btnNext bound to two variables, a LastInjectionSitePresenter and a
 * MedicationConsumptionLogData. Each setter registers its object for change tracking, sets a dirty
 * bit and requests a rebind. executeBindings then snapshots and clears the bits, has the presenter
 * format the record's injected date and writes the result into injectionDateText. Property changes
 * from either observed object return through onFieldChange and set the same bits. A click on
 * btnNext reaches onClick2 through a ClickCallback and is forwarded to the presenter.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.presenter.injections.LastInjectionSitePresenter;

public class ProfileBinding2 extends InjectionRecordBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 3 to 11 are listed. Slots 1 and 2, the date text and the button, are the
        // views whose tags the constructor clears, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363176, 3);
        sViewsWithIds.put(2131363784, 4);
        sViewsWithIds.put(2131364113, 5);
        sViewsWithIds.put(2131363598, 6);
        sViewsWithIds.put(2131361925, 7);
        sViewsWithIds.put(2131364154, 8);
        sViewsWithIds.put(2131364299, 9);
        sViewsWithIds.put(2131363969, 10);
        sViewsWithIds.put(2131364206, 11);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // flag 0x1: presenter, 0x2: injection data, 0x4: injected date, 0x8: initial bind
    private long mDirtyFlags = -1;
    public ProfileBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root, the two tagged views and the nine listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: 0 for the presenter and 1 for the injection data,
        // matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (AvatarImageView) bindings[7]
            , (AppButton) bindings[2]
            , (View) bindings[3]
            , (RelativeLayout) bindings[6]
            , (ScrollView) bindings[4]
            , (AppTextView) bindings[10]
            , (AppTextView) bindings[5]
            , (AppTextView) bindings[1]
            , (AppTextView) bindings[8]
            , (AppTextView) bindings[11]
            , (AppTextView) bindings[9]
        );
        // Clears the tags on the two bound views and the root once they are mapped.
        this.btnNext.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.injectionDateText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // Runs after mCallback1 is created, so the first pass has a listener to attach; the mask
        // becomes 0x8, the initial-bind bit alone.
        invalidateAll();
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
    public void setInjectionData(@Nullable MedicationConsumptionLogData Data) {
        // Registers the new object at local id 1, replacing any earlier registration there, so its
        // property changes reach onChangeData; 10 is the id that setVariable routes to this
        // setter.
        updateRegistration(1, Data);
        this.injectionData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable LastInjectionSitePresenter Presenter) {
        // Same steps for the presenter at local id 0 and variable id 43, marking bit 0x1.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the mask inside the lock, so changes made during the pass set fresh
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the pass consistent if a setter replaces a field partway through.
        final LastInjectionSitePresenter presenterPresenter = presenter;
        final MedicationConsumptionLogData injectionDataValue = injectionData;
        String Property12Value = null;

        // 0xf covers all four bits, so any change recomputes the text. For example, after only
        // setPresenter the mask is 0x1: 0x1 & 0xf is nonzero, so the date is reformatted, while
        // 0x1 & 0x8 is zero, so the listener is not attached again.
        if ((dirtyFlags & 0xfL) != 0) {
            // Without injection data the presenter still receives 0L; without a presenter the text
            // becomes null.
            long injectionDataInjectedDate = injectionDataValue != null ? injectionDataValue.getInjectedDate() : 0L;
            Property12Value = presenterPresenter != null ? presenterPresenter.formatInjectionDate2(injectionDataInjectedDate) : null;
        }
        // Only the initial-bind bit, which only invalidateAll sets, attaches the click listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnNext.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.injectionDateText, Property12Value);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask with 0x8 instead of OR-ing into it; the text is still rebuilt
            // because 0x8 falls inside the 0xf test.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 43 and 10 leave result false.
        boolean result = true;
        switch(variableId) {
            case 43 :
                setPresenter((LastInjectionSitePresenter) variable);
                break;
            case 10 :
                setInjectionData((MedicationConsumptionLogData) variable);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateRegistration; a true result makes
        // the base class schedule a rebind.
        switch(localFieldId) {
            case 0 :
                return onChangePresenter((LastInjectionSitePresenter) object, fieldId);
            case 1 :
                return onChangeData((MedicationConsumptionLogData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(LastInjectionSitePresenter Presenter, int fieldId) {
        switch( fieldId ) {
            // Only fieldId 0 from the presenter counts; any other field returns false and triggers
            // no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeData(MedicationConsumptionLogData Data, int fieldId) {
        switch( fieldId ) {
            // fieldId 0 sets 0x2 and fieldId 27 sets 0x4; both bits fall under the 0xf test, so
            // either one reformats the date.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 27: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Invoked through mCallback1 with source id 1, which is not checked. With no presenter set the
     * click is dropped, and the presenter receives btnNext rather than the clicked-view argument.
     */
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dorviza.patientapp.presenter.injections.LastInjectionSitePresenter presenter = this.presenter;

        if ((presenter != null)) {
            presenter.onLogSiteClick(btnNext);
        }
    }
}
