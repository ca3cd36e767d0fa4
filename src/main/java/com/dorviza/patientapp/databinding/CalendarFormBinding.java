/*
 * Binds an injection-editing layout to two observable variables, an InjectionLogPresenter and a
 * MedicationConsumptionLogData model, and pushes their values into three views. Setters and
 * observer callbacks only raise bits in mDirtyFlags and request a rebind. executeBindings later
 * copies those bits under the object lock, clears them, and refreshes only the views whose inputs
 * changed. The presenter supplies both the icon background and the formatting of the model's
 * injected date, so the date text is refreshed on any dirty bit, while the background follows only
 * presenter changes or a full refresh. Clicks on the edit icon go through a ClickCallback back
 * into onClick2, which calls setReadOnlyMode on the current presenter.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CalendarFormBinding extends EditInjectionBinding implements com.dorviza.patientapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids of views that have no binding expression to their slots in the bindings
     * array (3 to 12). Slots 0 to 2, the root, the edit text and the icon, are not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131363784, 3);
        sViewsWithIds.put(2131363579, 4);
        sViewsWithIds.put(2131363598, 5);
        sViewsWithIds.put(2131361925, 6);
        sViewsWithIds.put(2131364154, 7);
        sViewsWithIds.put(2131364299, 8);
        sViewsWithIds.put(2131363987, 9);
        sViewsWithIds.put(2131362993, 10);
        sViewsWithIds.put(2131363182, 11);
        sViewsWithIds.put(2131364042, 12);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CalendarFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills an array of 13 slots, one for each
        // index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CalendarFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots this binding uses, matching local ids 0
        // (presenter) and 1 (model) passed to updateRegistration.
        super(bindingComponent, root, 2
            , (com.dorviza.patientapp.customview.AvatarImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (com.dorviza.patientapp.customview.LotAndExpiryView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ScrollView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
            , (com.dorviza.patientapp.customview.AutoScaleTextView) bindings[12]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            );
        // Clears the tags on the three views that carry bindings once mapping is done.
        this.editInjectionIcon.setTag(null);
        this.editInjectionLayout.setTag(null);
        this.tvInjectionDate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
        // Sets the full-refresh bit so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is the full-refresh bit, and every mask in
                // executeBindings (0x8, 0x9, 0xf) includes it, so all views and the listener are
                // redone.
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
        // Routes a variable id to its typed setter; an unrecognised id returns false and stores
        // nothing.
        if (43 == variableId) {
            setCalendarPresenter((com.dorviza.patientapp.presenter.calendar.InjectionLogPresenter) variable);
        }
        else if (10 == variableId) {
            setModel((com.dorviza.patientapp.data.MedicationConsumptionLogData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dorviza.patientapp.data.MedicationConsumptionLogData Data) {
        // Moves observer slot 1 onto the new model, so later change notifications from it arrive
        // in onFieldChange with local id 1.
        updateRegistration(1, Data);
        this.mModel = Data;
        synchronized(this) {
            // Example: with only bit 0x2 set, executeBindings recomputes the date text (0x2 & 0xf
            // != 0) but leaves the background (0x2 & 0x9 == 0) and the listener alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setCalendarPresenter(@Nullable com.dorviza.patientapp.presenter.calendar.InjectionLogPresenter Presenter) {
        // Moves observer slot 0 onto the new presenter; its whole-object notifications then set
        // bit 0x1 through onPresenterChanged.
        updateRegistration(0, Presenter);
        this.mCalendarPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the presenter, 1 for the
        // model.
        switch (localFieldId) {
            case 0 :
                return onPresenterChanged((com.dorviza.patientapp.presenter.calendar.InjectionLogPresenter) object, fieldId);
            case 1 :
                return onDataChanged((com.dorviza.patientapp.data.MedicationConsumptionLogData) object, fieldId);
        }
        return false;
    }
    private boolean onPresenterChanged(com.dorviza.patientapp.presenter.calendar.InjectionLogPresenter Presenter, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a whole-object change, marks the presenter dirty; any other field
            // id returns false and triggers no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDataChanged(com.dorviza.patientapp.data.MedicationConsumptionLogData Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field 27 sets only the injectedDate bit, which still falls inside the 0xf mask that
            // refreshes the date text.
            case 27: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock means a change that arrives during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorviza.patientapp.presenter.calendar.InjectionLogPresenter calendarPresenter = mCalendarPresenter;
        android.graphics.drawable.Drawable calendarPresenterAvatarDrawable = null;
        com.dorviza.patientapp.data.MedicationConsumptionLogData model = mModel;
        long modelInjectedDate = 0;
        java.lang.String calendarPresenterFormatInjectionTimeModelInjectedDate = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // The avatar drawable is read only for a presenter change or a full refresh. It stays
            // null otherwise, but is then not applied either, because the background update uses
            // the same 0x9 test.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (calendarPresenter != null) {
                        // read calendarPresenter.avatarDrawable
                        calendarPresenterAvatarDrawable = calendarPresenter.getAvatarDrawable();
                    }
            }
            if (model != null) {
                // read model.injectedDate
                modelInjectedDate = model.getInjectedDate();
            }

                // Runs for any dirty bit. If the presenter is null the date text becomes null even
                // when a model is present, and a null model is formatted as injected date 0.
                if (calendarPresenter != null) {
                    // read calendarPresenter.formatInjectionTime(model.injectedDate)
                    calendarPresenterFormatInjectionTimeModelInjectedDate = calendarPresenter.formatInjectionTime(modelInjectedDate);
                }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh, since the listener object never changes.
            this.editInjectionIcon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.editInjectionIcon, calendarPresenterAvatarDrawable);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.tvInjectionDate.setText(calendarPresenterFormatInjectionTimeModelInjectedDate);
        }
    }
    // callback impls
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // Reads the field at click time, so the presenter current when the icon is tapped is used,
        // not the one seen at the last bind.
        com.dorviza.patientapp.presenter.calendar.InjectionLogPresenter calendarPresenter = mCalendarPresenter;
        boolean calendarPresenterJavaLangObjectNull = false;



        calendarPresenterJavaLangObjectNull = (calendarPresenter) != (null);
        if (calendarPresenterJavaLangObjectNull) {


            calendarPresenter.setReadOnlyMode();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): calendarPresenter
        flag 1 (0x2L): model
        flag 2 (0x4L): model.injectedDate
        flag 3 (0x8L): null
    flag mapping end*/
}
