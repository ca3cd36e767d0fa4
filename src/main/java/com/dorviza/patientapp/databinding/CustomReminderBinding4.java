/*
 * Pushes a CustomReminderUiState into the reminder card. setUiState stores the state, raises flag
 * 0x1 and requests a rebind. executeBindings then reads four values from the state and writes them
 * to the date text, the tick icon, the message and the repeat frequency views. invalidateAll
 * raises flag 0x2, so the views are filled even before any state is set. The flags are read and
 * cleared under the instance lock before the views are touched.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorviza.kotlin.feature_custom_reminder.data.model.CustomReminderUiState;
import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.custom.EditTextView;
import com.dorviza.patientapp.customview.AppTextView;


/**
 * Binds a custom reminder's state to the reminder card views.
 */
public class CustomReminderBinding4 extends CustomReminderBinding3 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids are mapped only for slots 5 to 8. Slot 0 is the root, and slots 1 to 4 are filled
        // without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorviza.upadac.R.id.top_guideline, 5);
        sViewsWithIds.put(com.dorviza.upadac.R.id.bottom_barrier, 6);
        sViewsWithIds.put(com.dorviza.upadac.R.id.scroll_anchor, 7);
        sViewsWithIds.put(com.dorviza.upadac.R.id.guideline, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CustomReminderBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 covers slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CustomReminderBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditTextView) bindings[1]
            , (Guideline) bindings[8]
            , (ImageView) bindings[4]
            , (AppTextView) bindings[2]
            , (AppTextView) bindings[6]
            , (AppTextView) bindings[3]
            , (View) bindings[5]
            , (View) bindings[7]
            );
        // The four bound views and the root have their tags cleared after mapping, and setRootTag
        // then records this binding on the root.
        this.date.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reminderMessage.setTag(null);
        this.repeatsFrequency.setTag(null);
        this.tickIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only flag 0x2, replacing the initial all-ones value. That flag falls inside the
            // 0x3 mask that executeBindings checks. So the first pass writes the defaults when no
            // state is set: null texts and a tick icon that is not activated.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 11 is the same id that setUiState reports through notifyPropertyChanged. Any
        // other id leaves the binding unchanged and returns false.
        if (11 == variableId) {
            setUiState((CustomReminderUiState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiState(@Nullable CustomReminderUiState UiState) {
        this.uiState = UiState;
        synchronized(this) {
            // Flag 0x1 is ORed in, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // Defers the view updates to executeBindings instead of writing the views here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags under the lock means that a setUiState during the
            // pass raises a fresh flag instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String uiStateRepeatFrequency = null;
        java.lang.String uiStateCustomReminderMessage = null;
        java.lang.String uiStateDisplayRepeatFrequency = null;
        boolean uiStateReminderActive = false;
        // The state is read once into a local, so the whole pass uses one state even if setUiState
        // replaces the field meanwhile.
        com.dorviza.kotlin.feature_custom_reminder.data.model.CustomReminderUiState uiState = this.uiState;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null state, the defaults above stand: null for the three strings and
                // false for the active flag.
                if (uiState != null) {
                    // read uiState.repeatFrequency
                    uiStateRepeatFrequency = uiState.getCustomReminderRepeatFrequency();
                    // read uiState.customReminderMessage
                    uiStateCustomReminderMessage = uiState.getCustomReminderMessage();
                    // read uiState.reminderActive
                    uiStateReminderActive = uiState.isReminderActive();
                    // read uiState.displayRepeatFrequency
                    uiStateDisplayRepeatFrequency = uiState.getDisplayCustomReminderRepeatFrequency();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The date view shows the display form of the repeat frequency, while repeatsFrequency
            // below gets the value of getCustomReminderRepeatFrequency.
            this.date.setText(uiStateDisplayRepeatFrequency);
            this.tickIcon.setActivated(uiStateReminderActive);
            // TextViewBindingAdapter.setText skips the update when the new text matches what the
            // view already shows.
            TextViewBindingAdapter.setText(this.reminderMessage, uiStateCustomReminderMessage);
            TextViewBindingAdapter.setText(this.repeatsFrequency, uiStateRepeatFrequency);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiState
        flag 1 (0x2L): null
    flag mapping end*/
}
