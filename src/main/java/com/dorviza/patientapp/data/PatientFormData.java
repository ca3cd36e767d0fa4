/*
 * Observable holder for a patient details form, used with Android data binding. First name, last
 * name, email and phone have @Bindable getters, and their setters raise their own property id as
 * well as the shared one, so views bound to either id refresh. The values are stored before any
 * notification, so listeners read the new value.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import org.jetbrains.annotations.Nullable;

// Field setters also notify the shared binding property id 49.
@StabilityInferred(parameters = 0)
public final class PatientFormData extends BaseObservable {
    public static final int STABLE = 8;

    @Nullable
    private String firstName;

    @Nullable
    private String lastName;

    @Nullable
    private String email;

    @Nullable
    private String dateOfBirth;

    @Nullable
    private String phone;

    @Nullable
    private String zipCode;

    @Nullable
    private Boolean agreed;

    @Nullable
    public final Boolean getAgreed() {
        return this.agreed;
    }

    @Nullable
    public final String getDateOfBirth() {
        return this.dateOfBirth;
    }

    @Bindable
    @Nullable
    public final String getEmail() {
        return this.email;
    }

    @Bindable
    @Nullable
    public final String getFirstName() {
        return this.firstName;
    }

    @Bindable
    @Nullable
    public final String getLastName() {
        return this.lastName;
    }

    @Bindable
    @Nullable
    public final String getPhone() {
        return this.phone;
    }

    @Nullable
    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setAgreed(@Nullable Boolean agreed) {
        this.agreed = agreed;
        // agreed raises only the shared id; no separate id is notified for it.
        notifyPropertyChanged(49);
    }

    public final void setDateOfBirth(@Nullable String dateOfBirth) {
        // Stores the value without raising any property change, so no listener is told that the
        // date of birth changed.
        this.dateOfBirth = dateOfBirth;
    }

    public final void setEmail(@Nullable String email) {
        this.email = email;
        // The field's own id fires first and the shared id second; each call runs listener
        // callbacks, which already see the stored value.
        notifyPropertyChanged(17);
        notifyPropertyChanged(49);
    }

    public final void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
        notifyPropertyChanged(19);
        notifyPropertyChanged(49);
    }

    public final void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
        notifyPropertyChanged(30);
        notifyPropertyChanged(49);
    }

    public final void setPhone(@Nullable String phone) {
        this.phone = phone;
        notifyPropertyChanged(41);
        notifyPropertyChanged(49);
    }

    public final void setZipCode(@Nullable String zipCode) {
        // Like the date of birth, the zip code is stored without any property change being raised.
        this.zipCode = zipCode;
    }
}
