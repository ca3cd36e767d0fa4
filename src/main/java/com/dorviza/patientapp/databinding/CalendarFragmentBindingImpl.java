/*
 * Connects the calendar screen's inflated views to a CalendarPresenter through Android data
 * binding. The constructor maps the layout into a bindings array, hands the typed views to the
 * superclass, clears their binding tags and builds the click callbacks; invalidateAll then marks a
 * full rebind. executeBindings consumes mDirtyFlags, attaching the listeners and rebinding the
 * included symptom layout, and each later click reaches onClick2, which reads the presenter field
 * at that moment. After construction every access to mDirtyFlags is inside synchronized(this),
 * because changes can be reported from other threads than the one running the bindings.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the calendar screen layout to a CalendarPresenter. Six click listeners send their source
 * id to onClick2, which calls the presenter.
 */
public class CalendarFragmentBindingImpl extends PatientCalendarBinding implements com.dorviza.patientapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Layout metadata is built once per class; both tables describe 15 binding slots, the same
        // count the constructor passes to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);

        String[] includedLayouts = {"layout_calendar_symptom_info"};

        int[] includedIndexes = {9};

        int[] includedLayoutIds = {2131558721};

        // The single included layout sits inside the view at slot 5, and its binding is stored at
        // slot 9, which the constructor casts to ListHeadingItemBinding.
        sIncludes.setIncludes(5, includedLayouts, includedIndexes, includedLayoutIds);
        // Views found by id land in slots 7, 8 and 10 to 14; slots 0 to 6 are the root and the
        // views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362905, 7);
        sViewsWithIds.put(2131362903, 8);
        sViewsWithIds.put(2131363371, 10);
        sViewsWithIds.put(2131362161, 11);
        sViewsWithIds.put(2131364340, 12);
        sViewsWithIds.put(2131363032, 13);
        sViewsWithIds.put(2131364198, 14);


    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Bit 0x1 marks a presenter change, 0x2 a change in the included layout and 0x4 a full rebind;
     * starting at -1 sets every bit until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public CalendarFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reads the layout into a 15-slot array first, then delegates to the private constructor
        // that casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private CalendarFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: slot 0 tracks the presenter and slot 1 the
        // included layout, matching the cases in onFieldChange. Arguments are positional, so each
        // array index must line up with the superclass parameter of the same view type.
        super(bindingComponent, root, 2
                , (com.dorviza.patientapp.customview.AppButton) bindings[6]
                , (com.dorviza.patientapp.customview.WrapContentViewPager) bindings[11]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[7]
                , (com.dorviza.patientapp.databinding.ListHeadingItemBinding) bindings[9]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.viewpager.widget.ViewPager) bindings[10]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[14]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
        );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.btnAddSymptom.setTag(null);
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        // Makes the included binding a child of this one, so its pending work is checked and run
        // from here.
        setContainedBinding(this.layoutSymptomLogged);
        this.llMissed.setTag(null);
        this.llScheduled.setTag(null);
        this.llSymptom.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Each callback carries a source id that onClick2 switches on; the id, not the field name,
        // decides the action, e.g. mCallback13 sends 3, which calls onNotesClicked.
        this.mCallback13 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 3);
        this.mCallback11 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
        this.mCallback10 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 2);
        this.mCallback12 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 6);
        this.mCallback9 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 4);
        this.mCallback8 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 5);
        // Forces the first executeBindings pass to attach all six listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops pending 0x1 or 0x2 bits, which loses nothing
            // because the 0x4 pass covers everything executeBindings does.
            mDirtyFlags = 4L;
        }
        // The included layout is invalidated too, so a full rebind also reaches its views.
        layoutSymptomLogged.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included layout counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutSymptomLogged.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 43 is the binding id of the presenter variable
        if (43 == variableId) {
            setPresenter((com.dorviza.patientapp.presenter.calendar.CalendarPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.dorviza.patientapp.presenter.calendar.CalendarPresenter Presenter) {
        // Observing slot 0 means later property changes on the presenter arrive at onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under id 43 before scheduling a rebind.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding uses the same lifecycle owner as this one.
        this.layoutSymptomLogged.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slots set up by updateRegistration and the included binding;
        // returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.dorviza.patientapp.presenter.calendar.CalendarPresenter) object, fieldId);
            case 1 :
                return onChangeLayoutSymptomLogged((com.dorviza.patientapp.databinding.ListHeadingItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.dorviza.patientapp.presenter.calendar.CalendarPresenter Presenter, int fieldId) {
        // Only fieldId 0 marks the presenter dirty; any other field id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSymptomLogged(com.dorviza.patientapp.databinding.ListHeadingItemBinding LayoutSymptomLogged, int fieldId) {
        // Same rule for the included layout, which sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change that arrives during this
            // pass sets fresh bits and is handled on the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches listeners; bits 0x1 or 0x2 alone skip this block, and
        // clicks still reach the newest presenter because onClick2 reads the field at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnAddSymptom.setOnClickListener(mCallback12);
            this.ivLeft.setOnClickListener(mCallback11);
            this.ivRight.setOnClickListener(mCallback10);
            this.llMissed.setOnClickListener(mCallback9);
            this.llScheduled.setOnClickListener(mCallback13);
            this.llSymptom.setOnClickListener(mCallback8);
        }
        // Runs on every pass, whatever bits were set, so the included layout can apply its own
        // pending changes.
        executeBindingsOn(layoutSymptomLogged);
    }
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg) {
        // Copied into a local once so the null check and the call use the same reference even if
        // setPresenter runs in between.
        com.dorviza.patientapp.presenter.calendar.CalendarPresenter presenter = this.presenter;

        // Ids map as wired in executeBindings: 1 ivLeft to previous month, 2 ivRight to next
        // month, 3 llScheduled to notes, 4 llMissed to day details, 5 llSymptom to injections
        // changed, 6 btnAddSymptom to the day action. With no presenter each case returns and the
        // click does nothing; any other id matches no case and is ignored.
        switch(sourceId) {
            case 1:
                {
                    if (presenter == null) {
                        return;
                    }
                    presenter.goToPreviousMonth();
                    break;
                }
            case 2:
                {
                    if (presenter == null) {
                        return;
                    }
                    presenter.goToNextMonth();
                    break;
                }
            case 3:
                {
                    if (presenter == null) {
                        return;
                    }
                    presenter.onNotesClicked();
                    break;
                }
            case 4:
                {
                    if (presenter == null) {
                        return;
                    }
                    presenter.openDayDetails();
                    break;
                }
            case 5:
                {
                    if (presenter == null) {
                        return;
                    }
                    presenter.notifyInjectionsChanged();
                    break;
                }
            case 6:
                {
                    if (presenter == null) {
                        return;
                    }
                    presenter.onDayActionClicked();
                    break;
                }
        }
    }
}
