/*
 * Connects one layout's views to a DormeToPresenter. The private constructor captures the views
 * into fields of its superclass. Two dirty bits are kept: one for presenter changes and one for a
 * full rebind. executeBindings turns the presenter's hasAccommodations and hasActivities answers
 * into VISIBLE or GONE on two views. Click listeners are attached only on a full rebind, and each
 * click arrives in onClick2 with a numeric source id. setPresenter and presenter change
 * notifications only mark bits and request a rebind, so views change only when executeBindings
 * runs.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorviza.patientapp.customview.AccommodationView;
import com.dorviza.patientapp.customview.ActivitiesView;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.CustomTextArea;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.presenter.dormeto.DormeToPresenter;

/**
 * Binds a DormeToPresenter. It shows or hides the accommodation and activity views from it and
 * routes seven click sources to presenter methods through onClick2.
 */
public class DormeToBinding extends DormeToBinding5 implements ClickCallback.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps five view ids to slots 11 to 15 of the 16-slot array that mapBindings fills. Slot 0
        // holds the root scroll view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362956, 11);
        sViewsWithIds.put(2131363100, 12);
        sViewsWithIds.put(2131363138, 13);
        sViewsWithIds.put(2131362458, 14);
        sViewsWithIds.put(2131362985, 15);
    }
    @Nullable
    private final View.OnClickListener clickCallback7;

    /**
     * Dirty bits: 0x1 means the presenter or its content changed, and 0x2 means a full rebind.
     * Starting at -1 makes hasPendingBindings true until the constructor's invalidateAll replaces
     * it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView scrollContainer;
    @Nullable
    private final View.OnClickListener clickCallback5;
    @Nullable
    private final View.OnClickListener clickCallback3;
    @Nullable
    private final View.OnClickListener clickCallback6;
    @Nullable
    private final View.OnClickListener clickCallback4;
    @Nullable
    private final View.OnClickListener clickCallback2;
    @Nullable
    private final View.OnClickListener clickCallback1;

    public DormeToBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // 16 is the number of binding slots, and the private constructor below indexes into the
        // resulting array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16,
            sIncludes, sViewsWithIds));
    }

    private DormeToBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The 1 passed here is the count of observed local fields, matching the single
        // registration slot 0 used by setPresenter. Every cast index must agree with the slot the
        // view was mapped to, or the wrong view or a ClassCastException results.
        super(bindingComponent, root, 1, (AccommodationView) bindings[7], (ActivitiesView) bindings[6],
                (AppButton) bindings[9], (CustomTextArea) bindings[14],
                (ListItemSmall) bindings[5], (ListItemSmallWithInfo) bindings[4],
                (View) bindings[11], (LinearLayout) bindings[1], (LinearLayout) bindings[15],
                (LinearLayout) bindings[12], (LinearLayout) bindings[13], (ListItemSmall) bindings[8],
                (AppTextView) bindings[10], (ListItemSmall) bindings[3],
                (ListItemSmall) bindings[2]);
        // Clears the tag on each captured view once it is held in a field.
        this.accommodationView.setTag(null);
        this.activityView.setTag(null);
        this.btnSave.setTag(null);
        this.llAddAccommodation.setTag(null);
        this.llAddActivity.setTag(null);
        this.llContainer.setTag(null);
        this.llWeightHeader.setTag(null);
        this.scrollContainer = (ScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.tvDelete.setTag(null);
        this.viewAddSymptom.setTag(null);
        this.viewDate.setTag(null);
        setRootTag(root);
        // Each callback carries its source id. These numbers must match the cases in onClick2, and
        // which view gets which callback is decided in executeBindings.
        clickCallback5 = new ClickCallback(this, 5);
        clickCallback3 = new ClickCallback(this, 3);
        clickCallback6 = new ClickCallback(this, 6);
        clickCallback4 = new ClickCallback(this, 4);
        clickCallback2 = new ClickCallback(this, 2);
        clickCallback1 = new ClickCallback(this, 1);
        clickCallback7 = new ClickCallback(this, 7);
        // Sets the full-rebind bit so the first executeBindings both attaches click listeners and
        // computes visibility.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for local slot 0. Only fieldId 0, a change of the whole
     * presenter object, marks bit 0x1. Any other field id returns false and requests no rebind.
     */
    private boolean onPresenterChanged(DormeToPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is folded into the full rebind. The
            // visibility branch still runs because it tests 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean validate = true;
        // 43 is the variable id for presenter. Any other id returns false so the caller knows this
        // binding does not hold that variable.
        if (43 == variableId) {
            setPresenter((DormeToPresenter) variable);
        } else {
            validate = false;
        }
        return validate;
    }

    @Override
    public void setPresenter(@Nullable DormeToPresenter Presenter) {
        // Registers the presenter in local slot 0 so its change notifications reach onFieldChange.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies observers of variable 43 and schedules executeBindings; no view is touched
        // here.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int accommodationViewVISIBLEViewGONE = 0;
        int activityViewVISIBLEViewGONE = accommodationViewVISIBLEViewGONE;
        // Takes and clears the dirty bits under the lock, so changes made while binding is in
        // progress are handled in a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DormeToPresenter Presenter = presenter;

        boolean hasAccommodation = false;
        boolean hasActivities = false;

        // Runs on a presenter change (0x1) or a full rebind (0x2). With a null presenter both
        // flags stay false, so both views become GONE. Example: setPresenter with a presenter
        // whose hasAccommodations is true and hasActivities false gives dirtyFlags 0x1,
        // accommodationView VISIBLE and activityView GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Presenter != null) {
                hasAccommodation = Presenter.hasAccommodations();
                hasActivities = Presenter.hasActivities();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasAccommodation) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasActivities) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            accommodationViewVISIBLEViewGONE = hasAccommodation ? View.VISIBLE : View.GONE;
            activityViewVISIBLEViewGONE = hasActivities ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.accommodationView.setVisibility(accommodationViewVISIBLEViewGONE);
            this.activityView.setVisibility(activityViewVISIBLEViewGONE);
        }

        // Only the full-rebind bit attaches listeners. A plain presenter change leaves them in
        // place, which works because each callback reads this.presenter at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnSave.setOnClickListener(clickCallback6);
            this.llAddAccommodation.setOnClickListener(clickCallback4);
            this.llAddActivity.setOnClickListener(clickCallback3);
            this.llWeightHeader.setOnClickListener(clickCallback5);
            this.tvDelete.setOnClickListener(clickCallback7);
            this.viewAddSymptom.setOnClickListener(clickCallback2);
            this.viewDate.setOnClickListener(clickCallback1);
        }

    }


    @Override
    protected boolean onFieldChange(int localFieldId,
                         Object object, int fieldId) {
        // Local field 0 is the presenter. No other local field exists, so every other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onPresenterChanged((DormeToPresenter) object, fieldId);
        }
        return false;
    }


    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // Each case copies this.presenter into a local and calls it only when that local is not
        // null, so a click before setPresenter or after a null presenter does nothing. Sources map
        // as follows: btnSave 6 to saveSymptoms, llAddAccommodation 4 to onCloseClicked,
        // llAddActivity 3 to onCancelClicked, llWeightHeader 5 to focusNote, tvDelete 7 to
        // showAddNote, viewAddSymptom 2 to onFinishClicked, and viewDate 1 to onDateFieldClicked.
        switch (sourceId) {
            case 1: {
                // presenter &&& presenter.onDateFieldClicked()
                DormeToPresenter Presenter = this.presenter;
                boolean LocalPresenterJavaLangObjectNull = false;

                LocalPresenterJavaLangObjectNull = (Presenter) != (null);
                if (LocalPresenterJavaLangObjectNull) {
                    {
                        Presenter.onDateFieldClicked();
                    }
                }
                break;
            }
            case 2: {
                // presenter &&& presenter.onFinishClicked()
                DormeToPresenter Presenter = this.presenter;
                boolean LocalPresenterJavaLangObjectNull = false;

                LocalPresenterJavaLangObjectNull = (Presenter) != (null);
                if (LocalPresenterJavaLangObjectNull) {
                    {
                        Presenter.onFinishClicked();
                    }
                }
                break;
            }
            case 3: {
                // presenter &&& presenter.onCancelClicked()
                DormeToPresenter Presenter = this.presenter;
                boolean LocalPresenterJavaLangObjectNull = false;

                LocalPresenterJavaLangObjectNull = (Presenter) != (null);
                if (LocalPresenterJavaLangObjectNull) {
                    {
                        Presenter.onCancelClicked();
                    }
                }
                break;
            }
            case 4: {
                // presenter &&& presenter.onCloseClicked()
                DormeToPresenter Presenter = this.presenter;
                boolean LocalPresenterJavaLangObjectNull = false;

                LocalPresenterJavaLangObjectNull = (Presenter) != (null);
                if (LocalPresenterJavaLangObjectNull) {
                    {
                        Presenter.onCloseClicked();
                    }
                }
                break;
            }
            case 5: {
                // presenter &&& presenter.focusNote()
                DormeToPresenter Presenter = this.presenter;
                boolean LocalPresenterJavaLangObjectNull = false;

                LocalPresenterJavaLangObjectNull = (Presenter) != (null);
                if (LocalPresenterJavaLangObjectNull) {
                    {
                        Presenter.focusNote();
                    }
                }
                break;
            }
            case 6: {
                // presenter &&& presenter.saveSymptoms()
                DormeToPresenter Presenter = this.presenter;
                boolean LocalPresenterJavaLangObjectNull = false;

                LocalPresenterJavaLangObjectNull = (Presenter) != (null);
                if (LocalPresenterJavaLangObjectNull) {
                    {
                        Presenter.saveSymptoms();
                    }
                }
                break;
            }
            case 7: {
                // presenter &&& presenter.showAddNote()
                DormeToPresenter Presenter = this.presenter;
                boolean LocalPresenterJavaLangObjectNull = false;

                LocalPresenterJavaLangObjectNull = (Presenter) != (null);
                if (LocalPresenterJavaLangObjectNull) {
                    {
                        Presenter.showAddNote();
                    }
                }
                break;
            }
        }
    }

}
