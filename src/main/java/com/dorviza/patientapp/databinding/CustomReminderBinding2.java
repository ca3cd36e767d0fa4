/*
 * Keeps a reminder-editing screen in step with a CustomReminderViewModel held in the reminder
 * field and with a Boolean enabled flag. Setters and flow-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits and
 * updates only the views whose bits are set. Three MutableStateFlow values of the view model feed
 * the message field, the character-limit text and that text's content description. User input
 * travels the other way: the click and text-change callbacks and the inverse listener call the
 * view model's save, delete and character handlers, and typed text is written back into its input
 * flow.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.generated.callback.TextChangeCallback;


/**
 * Acts as its own click and text-change handler, so the callback objects built in the constructor
 * route each event back into onClick2 or onTextChanged2, tagged with a source id.
 */
public class CustomReminderBinding2 extends CustomReminderBinding implements ClickCallback.ClickHandler, TextChangeCallback.TextChangeHandler {

    /**
     * Null because the layout pulls in no included layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // Maps view ids to slots in the bindings array that the constructor reads. Slots 5 to 16
        // are found through this table, while slots 0 to 4 have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorviza.patientapp.R.id.scrollView2, 5);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.tv_append, 6);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.et_append, 7);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.et_custom_reminder_thousands, 8);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.et_custom_reminder_hundreds, 9);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.tvCharCount, 10);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.tv_html_example, 11);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.textInputLayout, 12);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.tvHint, 13);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.rlEditText, 14);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.rlTextView, 15);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.tvPlaceholder, 16);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    /**
     * The click callbacks for source ids 2 and 3 and the text callback for id 1 are built once in
     * the constructor. They are attached to views only when bit 0x20 is set in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback21;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener inverseBindingListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the message field's text changes, through the watcher installed in
        // executeBindings. It reads the current text and pushes it into the view model's input
        // flow; a null view model or a null flow drops the edit.
        @Override
        public void onChange() {
            // copies the edited text back into viewModel.customReminderMessage
            java.lang.String currentViewVariable = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etReminderMsg);
            com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel reminder = CustomReminderBinding2.this.reminder;
            if (reminder != null) {
                kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> reminderInputText = reminder.getInputText();
                if (reminderInputText != null) {
                    reminderInputText.setValue(currentViewVariable);
                }
            }
        }
    };

    /**
     * Collects up to 17 views under root, using the id table for slots 5 to 16, and hands the
     * array to the private constructor.
     */
    public CustomReminderBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, sViewsWithIds));
    }
    /**
     * Casts each bindings slot to its widget type in the order the base class expects. The 3 is
     * the number of observed local fields, matching slots 0 to 2 in onFieldChange.
     */
    private CustomReminderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.dorviza.patientapp.customview.AppButton) bindings[3]
            , (com.dorviza.patientapp.customview.AppButton) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.dorviza.kotlin.feature_custom_reminder.presentation.humira.custom.EditTextView) bindings[7]
            , (com.dorviza.kotlin.feature_custom_reminder.presentation.humira.custom.EditTextView) bindings[9]
            , (com.dorviza.kotlin.feature_custom_reminder.presentation.humira.custom.EditTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ScrollView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[16]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (android.view.View) bindings[13]
            );
        // Clears the tags of the views in slots 1 to 4 and of the root container, then marks root
        // as belonging to this binding through setRootTag.
        this.btnAddReminder.setTag(null);
        this.btnDeleteReminder.setTag(null);
        this.etReminderMsg.setTag(null);
        this.msgTextViewChatLimit.setTag(null);
        this.rlParent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new ClickCallback(this, 2);
        mCallback23 = new ClickCallback(this, 3);
        mCallback21 = new TextChangeCallback(this, 1);
        // invalidateAll must run after the callbacks exist, because the first pass, with bit 0x20
        // set, attaches them to the buttons and the message field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0x20 rather than all bits. Every mask tested in executeBindings includes
        // 0x20 (0x20 & 0x31, 0x32, 0x34 and 0x28 are all nonzero), so this one bit still re-reads
        // all three flows, recomputes the button label and attaches the listeners.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left in mDirtyFlags means executeBindings has not yet run for some change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only ids 28 and 59. The cast throws ClassCastException if the object has the
        // wrong type, and any other id returns false so the caller learns that nothing was set.
        if (28 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (59 == variableId) {
            setReminder((com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean IsEditMode) {
        // The value is stored before the bit is set, so the next executeBindings reads it. Bit 0x8
        // only affects the add-button label and the delete button's enabled state, not the flows.
        this.enabled = IsEditMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setReminder(@Nullable com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel ViewModel) {
        // Bit 0x10 is part of masks 0x31, 0x32 and 0x34, so swapping the view model re-reads all
        // three flows and moves the registrations to the new model's flows. Listeners are not
        // reattached; they read this.reminder when an event fires.
        this.reminder = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateStateFlowRegistration: 0 for the character-count
        // message, 1 for the count text, 2 for the input text. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeContentDescLimitChar((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLimitChar((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCustomReminderMessage((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentDescLimitChar(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelContentDescLimitChar, int fieldId) {
        // Each of these handlers records a dirty bit only when fieldId is 0, and returns true to
        // report that a rebind is needed. The view itself changes later, in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLimitChar(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelLimitChar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomReminderMessage(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelCustomReminderMessage, int fieldId) {
        if (fieldId == 0) {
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
        // Copies and clears the bits under the lock. A change that arrives during this pass sets
        // fresh bits and is handled by a later pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.enabled;
        java.lang.String viewModelContentDescLimitCharGetValue = null;
        com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel reminder = this.reminder;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxEnabledBtnAddReminderAndroidStringBtnSaveChatCanceledBtnAddReminderAndroidStringEditReminder = null;
        java.lang.String viewModelLimitCharGetValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelContentDescLimitChar = null;
        java.lang.String viewModelCustomReminderMessageGetValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelCustomReminderMessage = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelLimitChar = null;

        // 0x37 combines the three flow bits, the view-model bit and the full-rebind bit; if none
        // is set, no flow is read.
        if ((dirtyFlags & 0x37L) != 0) {


            // With a null view model the flow stays null, so slot 0 is re-registered with null and
            // the text value stays null.
            if ((dirtyFlags & 0x31L) != 0) {
                        if (reminder != null) {
                            // read viewModel.contentDescLimitChar
                            viewModelContentDescLimitChar = reminder.getCharacterCountMessage();
                        }
                        // Registering the flow under slot 0 is what lets later emissions reach
                        // onFieldChange with localFieldId 0.
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelContentDescLimitChar);


                        if (viewModelContentDescLimitChar != null) {
                            // read viewModel.contentDescLimitChar.getValue()
                            viewModelContentDescLimitCharGetValue = viewModelContentDescLimitChar.getValue();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                        if (reminder != null) {
                            // read viewModel.limitChar
                            viewModelLimitChar = reminder.getCharacterCountText();
                        }
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelLimitChar);


                        if (viewModelLimitChar != null) {
                            // read viewModel.limitChar.getValue()
                            viewModelLimitCharGetValue = viewModelLimitChar.getValue();
                        }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                        if (reminder != null) {
                            // read viewModel.customReminderMessage
                            viewModelCustomReminderMessage = reminder.getInputText();
                        }
                        // This is the same flow the inverse listener writes to, so text typed by
                        // the user comes back through onChangeCustomReminderMessage as bit 0x4.
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelCustomReminderMessage);


                        if (viewModelCustomReminderMessage != null) {
                            // read viewModel.customReminderMessage.getValue()
                            viewModelCustomReminderMessageGetValue = viewModelCustomReminderMessage.getValue();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {
            // api target 1

            androidxDatabindingViewDataBindingSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x28L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                        dirtyFlags |= 0x280L;
                }
                else {
                        dirtyFlags |= 0x140L;
                }
            }


                // the add button label depends on the edit mode

                androidxDatabindingViewDataBindingSafeUnboxEnabledBtnAddReminderAndroidStringBtnSaveChatCanceledBtnAddReminderAndroidStringEditReminder = ((androidxDatabindingViewDataBindingSafeUnboxEnabled) ? (btnAddReminder.getResources().getString(2131954716)) : (btnAddReminder.getResources().getString(2131951665)));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.btnAddReminder.setOnClickListener(mCallback22);
            this.btnDeleteReminder.setOnClickListener(mCallback23);
            // The watcher sends each change both to mCallback21, which calls onCharacterChanged,
            // and to inverseBindingListener, which writes the text back to the input flow. No
            // before-change or after-change handler is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReminderMsg, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback21, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseBindingListener);
        }
        // safeUnbox turns a null enabled into false, so with no value set the add button shows the
        // second string resource and the delete button is disabled.
        if ((dirtyFlags & 0x28L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAddReminder, androidxDatabindingViewDataBindingSafeUnboxEnabledBtnAddReminderAndroidStringBtnSaveChatCanceledBtnAddReminderAndroidStringEditReminder);
            this.btnDeleteReminder.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEnabled);
        }
        // Runs for bit 0x4, for a view-model swap or for a full rebind. A null value from a
        // missing model or flow is passed straight to setText.
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etReminderMsg, viewModelCustomReminderMessageGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgTextViewChatLimit, viewModelLimitCharGetValue);
        }
        // The content description is set only when the build SDK level is at least 4.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 4
            if(getBuildSdkInt() >= 4) {

                this.msgTextViewChatLimit.setContentDescription(viewModelContentDescLimitCharGetValue);
            }
        }
    }
    // callback impls
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 comes from mCallback22 on the add button and calls onSave. Id 3 comes from
        // mCallback23 on the delete button and calls onDelete. Without a view model, or for any
        // other id, the click does nothing.
        switch(sourceId) {
            case 2: {
                com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel reminder = this.reminder;

                if ((reminder != null)) {
                    reminder.onSave();
                }
                break;
            }
            case 3: {
                com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel reminder = this.reminder;

                if ((reminder != null)) {
                    reminder.onDelete();
                }
                break;
            }
        }
    }
    @Override
    public final void onTextChanged2(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // Forwards only the new text from the watcher and ignores the three int arguments; nothing
        // happens without a view model.
        com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel reminder = this.reminder;

        if ((reminder != null)) {
            reminder.onCharacterChanged(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contentDescLimitChar
        flag 1 (0x2L): viewModel.limitChar
        flag 2 (0x4L): viewModel.customReminderMessage
        flag 3 (0x8L): isEditMode
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(isEditMode) is false
        flag 7 (0x80L): safeUnbox(isEditMode) is true
        flag 8 (0x100L): safeUnbox(isEditMode) is false
        flag 9 (0x200L): safeUnbox(isEditMode) is true
    flag mapping end*/
}
