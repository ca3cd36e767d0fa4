package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.data.DoseFormModel;
import com.dorviza.upadac.presenter.registration.RegistrationStep1Presenter;

public class UpadacRegistrationBinding extends RegistrationFormBinding8 implements ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Holds slots 7 to 14. Slots 0 to 6 are absent here; they are the views whose tags the
     * constructor clears, giving 15 slots in all.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131364564, 7);
        viewsWithIds.put(2131364113, 8);
        viewsWithIds.put(2131363563, 9);
        viewsWithIds.put(2131364380, 10);
        viewsWithIds.put(2131363478, 11);
        viewsWithIds.put(2131363382, 12);
        viewsWithIds.put(2131363381, 13);
        viewsWithIds.put(2131363904, 14);
    }

    /**
     * Bits: 0x1 means the model was replaced or wholly changed and 0x2 the presenter. 0x4, 0x8,
     * 0x10 and 0x20 stand for model field ids 19, 30, 17 and 41, and 0x40 is a full invalidate.
     * Starting at -1L sets all of them.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener callback;

    public UpadacRegistrationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    private UpadacRegistrationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the parent to track two observed objects, matching the local field ids 0
        // (model) and 1 (presenter) used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (AppButton) bindings[6]
            , (UpadacAnimatedEditText) bindings[3]
            , (UpadacAnimatedEditText) bindings[1]
            , (UpadacAnimatedEditText) bindings[2]
            , (UpadacAnimatedEditText) bindings[5]
            , (UpadacAnimatedEditText) bindings[4]
            , (AppRadioButton) bindings[13]
            , (AppRadioButton) bindings[12]
            , (RadioGroup) bindings[11]
            , (LinearLayout) bindings[9]
            , (ScrollView) bindings[0]
            , (AppTextView) bindings[14]
            , (AppTextView) bindings[8]
            , (AppTextView) bindings[10]
            , (AppTextView) bindings[7]
            );
        this.btnCreateAccount.setTag(null);
        this.etEmail.setTag(null);
        this.etFirstName.setTag(null);
        this.etLastName.setTag(null);
        this.etPhone.setTag(null);
        this.etReEnterEmail.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ClickCallback(this, 1);
        // The callback is created just before this call, so it is non-null when executeBindings
        // attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set. Every mask in executeBindings includes 0x40, so one pass
                // re-reads all model fields and re-attaches the listener.
                dirtyFlags = 0x40L;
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
        // Any other id returns false. A value of the wrong type makes the cast throw.
        if (58 == variableId) {
            setRegistrationData((DoseFormModel) variable);
        }
        else if (24 == variableId) {
            setPresenter((RegistrationStep1Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegistrationData(@Nullable DoseFormModel UpadacPatientMainDetails) {
        // Registers the new model under local field 0 so its notifications reach onFieldChange.
        // Bit 0x1 then marks every model-dependent view stale.
        updateRegistration(0, UpadacPatientMainDetails);
        this.registrationData = UpadacPatientMainDetails;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        // A rebind is requested, not run here, so several setter calls in a row can share one
        // executeBindings pass.
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable RegistrationStep1Presenter Handlers) {
        // Bit 0x2 falls outside every mask in executeBindings, so setting the presenter changes no
        // view; onClick2 reads the field directly.
        updateRegistration(1, Handlers);
        this.presenter = Handlers;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetails((DoseFormModel) object, fieldId);
            case 1 :
                return onChangeHandlers((RegistrationStep1Presenter) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1, as a replacement does. Each other known id sets only its own bit, so one
     * property change refreshes only its own field. Unknown ids return false and schedule nothing.
     */
    private boolean onChangeDetails(DoseFormModel UpadacPatientMainDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandlers(RegistrationStep1Presenter Handlers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. Changes arriving while views are
        // updated then set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxDetails = null;
        java.lang.String detailTitle = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxDetails1 = null;
        java.lang.String detailButtonLabel = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A null model leaves all four strings null, and each flagged field is then given null.
        DoseFormModel details = registrationData;
        // 0x7d is every model bit plus 0x40 but not 0x2, so a presenter-only change skips the
        // reads. Example: a notification for field id 19 sets 0x4. Since 0x4 & 0x45 is non-zero,
        // only the title is read and only etFirstName is updated, and the listener is left alone
        // because 0x40 is clear.
        if ((dirtyFlags & 0x7dL) != 0) {

            if (((dirtyFlags & 0x51L) != 0)
                    && (details != null)) {
                // read Details.description
                androidxDatabindingViewDataBindingSafeUnboxDetails = details.getDescription();
            }
            if (((dirtyFlags & 0x45L) != 0)
                    && (details != null)) {
                // read Details.title
                detailTitle = details.getTitle();
            }
            if (((dirtyFlags & 0x49L) != 0)
                    && (details != null)) {
                // read Details.subtitle
                androidxDatabindingViewDataBindingSafeUnboxDetails1 = details.getSubtitle();
            }
            if (((dirtyFlags & 0x61L) != 0)
                    && (details != null)) {
                // read Details.buttonLabel
                detailButtonLabel = details.getButtonLabel();
            }
        }
        // Runs only on a full invalidate, which the constructor triggers, so ordinary model
        // changes do not re-set the listener.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnCreateAccount.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The description feeds both email fields, so both refresh together on field id 17 or
            // a whole-model change.
            this.etEmail.setValue(androidxDatabindingViewDataBindingSafeUnboxDetails);
            this.etReEnterEmail.setValue(androidxDatabindingViewDataBindingSafeUnboxDetails);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.etFirstName.setValue(detailTitle);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.etLastName.setValue(androidxDatabindingViewDataBindingSafeUnboxDetails1);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.etPhone.setValue(detailButtonLabel);
        }
    }
    // callback impls
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // Read once into a local so the null check and the call use the same reference. sourceId
        // and the clicked view are ignored, and the presenter always receives btnCreateAccount.
        RegistrationStep1Presenter androidxDatabindingViewDataBindingSafeUnboxPresenter = presenter;

        if (androidxDatabindingViewDataBindingSafeUnboxPresenter != null) {
            androidxDatabindingViewDataBindingSafeUnboxPresenter.onContinueClick(btnCreateAccount);
        }
    }
}
