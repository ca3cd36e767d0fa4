/*
 * Connects one screen's views to an observable presenter and routes taps on btnSave to it.
 * Construction maps the view tree into 33 slots, passes them to the superclass, installs a click
 * callback and marks the binding dirty. Setters and observable change events set bits in
 * mDirtyFlags and request a rebind, and executeBindings consumes those bits. Only the bit raised
 * by invalidateAll leads to view work, which attaches mCallback1 to btnSave. A tap then reaches
 * onClick2, which calls saveSettings on the current presenter if one is set. mDirtyFlags is only
 * read or written while holding the lock on this.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel;
import com.dorviza.patientapp.presenter.appnotification.AppNotificationPresenter;

public class CustomReminderBinding6 extends CustomReminderBinding5 implements com.dorviza.patientapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Slots 0 and 1, the root and btnSave,
        // are absent because those views are located by their binding tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363784, 2);
        sViewsWithIds.put(2131363077, 3);
        sViewsWithIds.put(2131364281, 4);
        sViewsWithIds.put(2131363641, 5);
        sViewsWithIds.put(2131363867, 6);
        sViewsWithIds.put(2131364290, 7);
        sViewsWithIds.put(2131363986, 8);
        sViewsWithIds.put(2131363137, 9);
        sViewsWithIds.put(2131361797, 10);
        sViewsWithIds.put(2131364286, 11);
        sViewsWithIds.put(2131364288, 12);
        sViewsWithIds.put(2131362631, 13);
        sViewsWithIds.put(2131362947, 14);
        sViewsWithIds.put(2131363052, 15);
        sViewsWithIds.put(2131363039, 16);
        sViewsWithIds.put(2131362964, 17);
        sViewsWithIds.put(2131361796, 18);
        sViewsWithIds.put(2131364037, 19);
        sViewsWithIds.put(2131364040, 20);
        sViewsWithIds.put(2131362632, 21);
        sViewsWithIds.put(2131364026, 22);
        sViewsWithIds.put(2131361803, 23);
        sViewsWithIds.put(2131363551, 24);
        sViewsWithIds.put(2131363571, 25);
        sViewsWithIds.put(2131364157, 26);
        sViewsWithIds.put(2131364168, 27);
        sViewsWithIds.put(2131363865, 28);
        sViewsWithIds.put(2131364677, 29);
        sViewsWithIds.put(2131361961, 30);
        sViewsWithIds.put(2131362611, 31);
        sViewsWithIds.put(2131364075, 32);
    }
    // every binding is dirty until the first pass
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CustomReminderBinding6(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 33 is the highest slot index in sViewsWithIds, 32, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private CustomReminderBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 holds the app notification presenter,
        // which setAppNotificationPresenter registers and onFieldChange dispatches.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.dorviza.patientapp.customview.AppButton) bindings[30]
            , (com.dorviza.patientapp.customview.AppButton) bindings[1]
            , (android.widget.FrameLayout) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (com.dorviza.patientapp.customview.ExpandedView) bindings[14]
            , (com.dorviza.patientapp.customview.ExpandedView) bindings[17]
            , (com.dorviza.patientapp.customview.ExpandedView) bindings[16]
            , (com.dorviza.patientapp.customview.ExpandedView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[28]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[22]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[19]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[20]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[32]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[26]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[27]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (View) bindings[29]
            );
        // btnSave and rlParent were found through their binding tags, so those tags are reset once
        // the views are captured; setRootTag then marks the root as belonging to this binding.
        this.btnSave.setTag(null);
        this.rlParent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
        // Runs last so the rebind it requests sees a fully built object with mCallback1 already
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: it replaces the initial -1 with the single bit 0x4 that
                // executeBindings tests to attach the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x1 raised by presenter changes, even
            // though executeBindings acts only on 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so a caller can tell the variable is not handled here; 43 is
        // also the id notified in setAppNotificationPresenter.
        if (43 == variableId) {
            setAppNotificationPresenter((AppNotificationPresenter) variable);
        }
        else if (59 == variableId) {
            setCustomReminderPresenter((CustomReminderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppNotificationPresenter(@Nullable AppNotificationPresenter Presenter) {
        // Registering before storing moves the change listener from the previous presenter to the
        // new one; passing null leaves slot 0 unobserved.
        updateRegistration(0, Presenter);
        this.appNotificationPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        // Schedules executeBindings. If only this setter has run since the last pass, the flags
        // are 0x1, and 0x1 & 0x4 is 0, so no view is touched.
        super.requestRebind();
    }
    @Override
    public void setCustomReminderPresenter(@Nullable CustomReminderViewModel ViewModel) {
        // Only stores the reference. Unlike setAppNotificationPresenter, it neither observes the
        // value, sets a dirty bit nor requests a rebind.
        this.customReminderPresenter = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists, so every other localFieldId falls through to false and
                // causes no rebind.
                return onChangePresenter((AppNotificationPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(AppNotificationPresenter Presenter, int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the library this change needs a rebind; changes that name a
            // specific property arrive with a nonzero fieldId and are ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock lets a change that arrives during this
            // pass set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x4, so the listener is attached. A
        // later presenter change gives 0x1, and 0x1 & 0x4 is 0, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnSave.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.dorviza.patientapp.presenter.appnotification.AppNotificationPresenter presenter = this.appNotificationPresenter;



        // The presenter is read once into a local before the null test, so a concurrent setter
        // cannot null it between the check and the call.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // With no presenter set, a tap on btnSave does nothing.
            presenter.saveSettings();
        }
    }
}
