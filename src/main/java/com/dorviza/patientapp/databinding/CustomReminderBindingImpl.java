/*
 * Keeps a custom reminder screen's views in step with a CustomReminderViewModel and a
 * reminderEnabled flag, and sends the screen's button clicks and text edits back to that view
 * model. Setters and state-flow change notices only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then refreshes only the views
 * tied to the bits that were set. Three MutableStateFlow values from the view model are watched in
 * local field slots 0 to 2. The message input is two-way: typed text is written into the input
 * flow and also passed to onCharacterChanged.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.generated.callback.TextChangeCallback;
import bindingadapters.BindingAdapters;

import kotlinx.coroutines.flow.MutableStateFlow;

public class CustomReminderBindingImpl extends FragmentCustomReminderBinding implements ClickCallback.ClickHandler, TextChangeCallback.TextChangeHandler {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps keys, which mapBindings looks up as view ids, to slots in the bindings array; slots 6
     * to 20 are found this way, and slots 0 to 5 are not listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363617, 6);
        sViewsWithIds.put(2131363784, 7);
        sViewsWithIds.put(2131362349, 8);
        sViewsWithIds.put(2131364027, 9);
        sViewsWithIds.put(2131364281, 10);
        sViewsWithIds.put(2131362519, 11);
        sViewsWithIds.put(2131364651, 12);
        sViewsWithIds.put(2131362521, 13);
        sViewsWithIds.put(2131364652, 14);
        sViewsWithIds.put(2131364438, 15);
        sViewsWithIds.put(2131364701, 16);
        sViewsWithIds.put(2131363974, 17);
        sViewsWithIds.put(2131363470, 18);
        sViewsWithIds.put(2131363902, 19);
        sViewsWithIds.put(2131364075, 20);
    }

    /**
     * Root layout from slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The three click callbacks and the text callback are built once in the constructor and
     * attached only on a pass with bit 0x20 set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback1;
    /**
     * Inverse half of the two-way binding on reminderMessageInput; setTextWatcher hands it to the
     * view, so every text change in the field reaches onChange.
     */
    private InverseBindingListener inverseTextListener =
            new InverseBindingListener() {

        @Override
        public void onChange() {
            // Writes the edited message text back into the view model
            String limitCharTextValue = TextViewBindingAdapter.getTextString(reminderMessageInput);
            CustomReminderViewModel aViewModel = CustomReminderBindingImpl.this.reminderModel;
            // With no view model, or a null input flow, the typed text is dropped rather than
            // stored.
            if (aViewModel != null) {
                MutableStateFlow<String> aLimitChar = aViewModel.getInputText();

                if (aLimitChar != null) {
                    aLimitChar.setValue(limitCharTextValue);
                }
            }
        }
    };
    /**
     * Pending-work bits: 0x1 character count message, 0x2 character count text, 0x4 input text,
     * 0x8 reminderEnabled, 0x10 reminderModel, 0x20 full rebind. It starts at -1 with all bits set
     * until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public CustomReminderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 21 slots, one per view index 0 to 20 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21,
                sIncludes, sViewsWithIds));
    }
    private CustomReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local field slots, matching the three cases in
        // onFieldChange; each bindings index is cast to the type the base class expects.
        super(bindingComponent, root, 3
                , (com.dorviza.patientapp.customview.AppButton) bindings[3]
                , (com.dorviza.patientapp.customview.AppButton) bindings[4]
                , (com.dorviza.patientapp.customview.AppButton) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[13]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.ScrollView) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[19]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[17]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[20]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[15]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[14]
                , (android.view.View) bindings[16]
        );
        // These views fill slots 0 to 5, which sViewsWithIds does not list; their tags are cleared
        // once they are mapped.
        this.addCustomReminderButton.setTag(null);
        this.cancelButton.setTag(null);
        this.deleteButton.setTag(null);
        this.reminderMessageInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.chatLimitTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickCallback(this, 4);
        mCallback2 = new ClickCallback(this, 2);
        mCallback3 = new ClickCallback(this, 3);
        mCallback1 = new TextChangeCallback(this, 1);
        // Sets 0x20 and requests the first rebind, so listeners and all values are bound once.
        invalidateAll();
    }

    /**
     * A fieldId of 0 marks bit 0x1 (slot 0, the character count message) and returns true so a
     * rebind follows; any other fieldId is ignored and returns false.
     */
    private boolean onChangeContentDescLimitChar(MutableStateFlow<String> ViewModelContentDescLimitChar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 2, the input text, which marks bit 0x4.
     */
    private boolean onChangeCustomReminderMessage(MutableStateFlow<String> ViewModelCustomReminderMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1, the character count text, which marks bit 0x2.
     */
    private boolean onChangeLimitChar(MutableStateFlow<String> ViewModelLimitChar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including right after construction.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x8 so executeBindings redoes the add button's text and the delete button's
     * visibility, then notifies property 28 and asks for a rebind; a null value is treated as
     * false there.
     */
    @Override
    public void setReminderEnabled(@Nullable Boolean IsEditMode) {
        this.reminderEnabled = IsEditMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Marks 0x10, which makes executeBindings re-read all three state flows from the new model and
     * re-register them, or register null for them when the model is null.
     */
    @Override
    public void setReminderModel(@Nullable CustomReminderViewModel ViewModel) {
        this.reminderModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notice from a watched slot to its dirty-bit method; the casts hold
        // because executeBindings registers only MutableStateFlow<String> in slots 0 to 2, and an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeContentDescLimitChar((MutableStateFlow<String>) object, fieldId);
            case 1 :
                return onChangeLimitChar((MutableStateFlow<String>) object, fieldId);
            case 2 :
                return onChangeCustomReminderMessage((MutableStateFlow<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes arriving during this pass set bits for the
        // next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean reminderEnabled = this.reminderEnabled;
        java.lang.String charText = null;
        java.lang.String CharFirstText = null;
        com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel reminderModel = this.reminderModel;
        java.lang.String contentDescription = null;
        boolean reminderEnabledJ2 = false;
        java.lang.String addCustomReminderButtonCharText = null;

        // Mask 0x28 is the reminderEnabled bit plus the full-rebind bit; a null reminderEnabled
        // leaves reminderEnabledJ2 false.
        if ((dirtyFlags & 0x28L) != 0) {


                if (reminderEnabled != null) {
                    reminderEnabledJ2 = safeUnbox(reminderEnabled);
                }
            if((dirtyFlags & 0x28L) != 0) {
                if(reminderEnabledJ2) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // Uses the first string resource when reminderEnabledJ2 is true and the second
                // when it is false; the text is applied further down under the same mask.
                addCustomReminderButtonCharText = addCustomReminderButton.getResources().getString(reminderEnabledJ2 ? 2131954716 : 2131951665);
        }
        // 0x37 covers the model bit, the three flow bits and 0x20, and each inner mask is one flow
        // bit plus 0x10 and 0x20. For example, after only setReminderModel, dirtyFlags is 0x10:
        // 0x28 fails, while 0x31, 0x32 and 0x34 all pass, so all three flows are re-read.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                MutableStateFlow<String> contentDescLimitChar = null;
                if (reminderModel != null) {
                    contentDescLimitChar = reminderModel.getCharacterCountMessage();
                }

                // Registering the flow in slot 0 makes its later emissions arrive as
                // onFieldChange(0, ...); with no model, contentDescription stays null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, contentDescLimitChar);

                if (contentDescLimitChar != null) {
                    contentDescription = contentDescLimitChar.getValue();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                MutableStateFlow<String> limitChar = null;
                if (reminderModel != null) {
                    limitChar = reminderModel.getCharacterCountText();
                }

                // Same for slot 1; its value becomes the chatLimitTextView text.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, limitChar);

                if (limitChar != null) {
                    CharFirstText = limitChar.getValue();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                MutableStateFlow<String> customReminderMessage = null;
                if (reminderModel != null) {
                    customReminderMessage = reminderModel.getInputText();
                }

                // Slot 2 is the same flow the inverse listener writes to, so typed text comes back
                // here and is set on reminderMessageInput again.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, customReminderMessage);

                if (customReminderMessage != null) {
                    charText = customReminderMessage.getValue();
                }
            }
        }
        // Listeners are attached only on a full rebind, since the callback objects never change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.addCustomReminderButton.setOnClickListener(mCallback2);
            this.cancelButton.setOnClickListener(mCallback3);
            this.deleteButton.setOnClickListener(mCallback4);
            // mCallback1 is the on-change hook and inverseTextListener the two-way listener; no
            // before or after hooks are set.
            TextViewBindingAdapter.setTextWatcher(this.reminderMessageInput, null, mCallback1, null, inverseTextListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.addCustomReminderButton, addCustomReminderButtonCharText);
            BindingAdapters.Companion.setVisible(this.deleteButton, reminderEnabledJ2);
        }
        // For example, a typed character updates the input flow and onFieldChange(2, ..., 0) sets
        // 0x4; on the next pass only this block runs, since 0x4 is in none of the 0x28, 0x32 or
        // 0x31 masks.
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.reminderMessageInput, charText);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.chatLimitTextView, CharFirstText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                // The content description is set only when the build SDK int is at least 4.
                if (getBuildSdkInt() >= 4) {
                    this.chatLimitTextView.setContentDescription(contentDescription);
                }
        }
    }

    /**
     * Runs the view model action chosen by source id: 2 saves, 3 moves back, 4 deletes, and other
     * ids do nothing. The field is read once into a local, so the null check and the call use the
     * same reference; a null model makes the click do nothing.
     */
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel reminderModel = this.reminderModel;
        // reminderModel != null
        boolean reminderModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                // reminderModel != null
                reminderModelJavaLangObjectNull = (reminderModel) != (null);
                if (reminderModelJavaLangObjectNull) {



                    reminderModel.onSave();
                }
                break;
            }
            case 3: {
                // reminderModel != null
                reminderModelJavaLangObjectNull = (reminderModel) != (null);
                if (reminderModelJavaLangObjectNull) {



                    reminderModel.moveBack();
                }
                break;
            }
            case 4: {
                // reminderModel != null
                reminderModelJavaLangObjectNull = (reminderModel) != (null);
                if (reminderModelJavaLangObjectNull) {



                    reminderModel.onDelete();
                }
                break;
            }
        }
    }
    /**
     * Forwards only the changed text to onCharacterChanged; the three int arguments are ignored,
     * and a null model drops the event.
     */
    @Override
    public final void onTextChanged2(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel reminderModel = this.reminderModel;
        // reminderModel != null
        boolean reminderModelJavaLangObjectNull = false;



        reminderModelJavaLangObjectNull = (reminderModel) != (null);
        if (reminderModelJavaLangObjectNull) {




            reminderModel.onCharacterChanged(callbackArg_0);
        }
    }

    /**
     * Accepts the two ids the setters notify, 28 for reminderEnabled and 59 for reminderModel,
     * casting the value to that setter's type, so a value of the wrong type throws
     * ClassCastException; any other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setReminderEnabled((java.lang.Boolean) variable);
        }
        else if (59 == variableId) {
            setReminderModel((CustomReminderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

}
