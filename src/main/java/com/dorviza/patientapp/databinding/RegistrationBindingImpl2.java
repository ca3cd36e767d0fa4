/*
 * Binds the patient registration layout to two observed variables, a CareStatusModel view model
 * and a RegistrationFormPresenter. Four model getters fill the first name, last name, email and
 * phone fields, and the create-account button's click is sent to the presenter's onSaveClicked.
 * Setters and observable callbacks only set bits in dirtyFlags. executeBindings takes and clears
 * those bits under a lock, then calls only the getters, and writes only the fields, whose masks
 * match. The presenter is read when the button is clicked, never during a binding pass.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.care.CareStatusModel;

import com.dorviza.patientapp.BR;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.presenter.registration.RegistrationFormPresenter;

public class RegistrationBindingImpl2 extends PatientRegistrationBinding2 implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1–5 are not listed; mapBindings finds those five views by their binding tags, and
        // the constructor clears the tags afterwards.
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.pregnanyCheckGroup, 7);
        sViewsWithIds.put(R.id.patientPregnantAnswer, 8);
        sViewsWithIds.put(R.id.patientPregnantTitle, 9);
        sViewsWithIds.put(R.id.caregiverInfoTitle, 10);
        sViewsWithIds.put(R.id.genderGroup, 11);
        sViewsWithIds.put(R.id.genderMaleRadio, 12);
        sViewsWithIds.put(R.id.genderFemaleRadio, 13);
        sViewsWithIds.put(R.id.patientInfoTitle, 14);
        sViewsWithIds.put(R.id.heightField, 15);
        sViewsWithIds.put(R.id.measurementTypeContainer, 16);
        sViewsWithIds.put(R.id.weightField, 17);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit meanings: 0x1 means the model was replaced or all of its properties changed, and 0x2 the
     * same for the presenter. 0x4, 0x8, 0x10 and 0x20 each stand for one model property, BR ids
     * 19, 30, 17 and 41. 0x40 means full invalidation.
     */
    private long dirtyFlags;

    public RegistrationBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, sViewsWithIds));
    }

    private RegistrationBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives the model index 0 and the presenter index 1, matching
        // updateRegistration and the onFieldChange cases. Arguments follow the superclass order,
        // so slot 5 (the button) goes first.
        super(bindingComponent, root, 2, (AppButton) bindings[5], (ValidatedEditText) bindings[3], (ValidatedEditText) bindings[1],
                (ValidatedEditText) bindings[2], (ValidatedEditText) bindings[4], (ValidatedEditText) bindings[15], (LinearLayout) bindings[17],
                (AppRadioButton) bindings[13], (AppRadioButton) bindings[12], (RadioGroup) bindings[11], (LinearLayout) bindings[7], (ScrollView) bindings[6]
                , (AppTextView) bindings[14], (AppTextView) bindings[16], (AppTextView) bindings[9], (AppTextView) bindings[8], (AppTextView) bindings[10]);

        dirtyFlags = -1;
        createAccountButton.setTag(null);
        emailField.setTag(null);
        firstNameField.setTag(null);
        lastNameField.setTag(null);
        phoneField.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // The callback's id is 1, but onClick2 ignores the id, so every click from this listener
        // takes the same path.
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids must match the ones each setter passes to notifyPropertyChanged (49 and 24);
        // any other id returns false.
        if (49 == variableId) {
            setViewModel((CareStatusModel) variable);
        } else if (24 == variableId) {
            setRegistrationPresenter((RegistrationFormPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRegistrationPresenter(@Nullable RegistrationFormPresenter Handlers) {
        // Index 1 replaces the observed presenter, so its later changes arrive in onFieldChange
        // case 1.
        updateRegistration(1, Handlers);
        this.registrationPresenter = Handlers;
        synchronized (this) {
            // Bit 0x2 falls outside the 0x7d mask, so a new presenter rewrites no view; only
            // onClick2 reads it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CareStatusModel SearchModel) {
        // Index 0 replaces the observed model, so its property changes reach onChangeSearchModel.
        updateRegistration(0, SearchModel);
        this.viewModel = SearchModel;
        synchronized (this) {
            // Bit 0x1 is in all four getter masks, so a new model rewrites all four fields; with a
            // null model each field receives null.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String viewModelTitle = null;
        String viewModelPharmacyName = null;
        String viewModelSubtitle = null;
        String viewModelDoctorName = null;
        long dirtyFlags;
        // Copying and zeroing under one lock means a change that arrives during this pass sets
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CareStatusModel viewModel = this.viewModel;

        // 0x7d is the union of the four getter masks, so a pass caused only by bit 0x2 skips every
        // getter.
        if ((dirtyFlags & 0x7dL) != 0) {
            // Example: the model notifies field 30, which sets 0x8. 0x8 & 0x45 is 0, so getTitle
            // is skipped; only the 0x49 test matches, so only getSubtitle runs and only
            // lastNameField is written.
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pharmacyName
                    viewModelPharmacyName = viewModel.getPharmacyName();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.doctorName
                    viewModelDoctorName = viewModel.getDoctorName();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
            }
        }
        // Only a full invalidation sets 0x40, so the listener is installed once and left alone on
        // later passes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.createAccountButton.setOnClickListener(clickListener);
        }
        // Each write uses the same mask as its getter, so a field is written only in a pass that
        // read its value.
        if ((dirtyFlags & 0x51L) != 0) {

            this.emailField.setValue(viewModelPharmacyName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.firstNameField.setValue(viewModelTitle);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.lastNameField.setValue(viewModelSubtitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.phoneField.setValue(viewModelDoctorName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies inside every getter mask and the listener mask, so this one bit redoes the
            // whole pass.
            dirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchModel((CareStatusModel) object, fieldId);
            case 1 :
                return onChangeHandlers((RegistrationFormPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchModel(CareStatusModel SearchModel, int fieldId) {
        // BR._all is mapped to 0x1, which every getter mask contains, so all four values are read
        // again.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other property id returns false and sets no bit, so it causes no rebind.
        return false;
    }

    private boolean onChangeHandlers(RegistrationFormPresenter Handlers, int fieldId) {
        // Only BR._all marks the presenter; its individual property changes return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.dorviza.risa.presenter.registration.RegistrationFormPresenter registrationPresenter = this.registrationPresenter;
        // registrationPresenter != null
        boolean registrationPresenterJavaLangObjectNull = false;



        registrationPresenterJavaLangObjectNull = (registrationPresenter) != (null);
        // With no presenter set the click is dropped. The bound button field is passed, not
        // callbackArg_0.
        if (registrationPresenterJavaLangObjectNull) {




            registrationPresenter.onSaveClicked(this.createAccountButton);
        }
    }
}
