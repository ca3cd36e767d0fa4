/*
 * Holds a contact's first name, last name and phone number as nullable Strings that start as null
 * and are stored exactly as set, with no format check on the number.
 */
package com.dorviza.patientapp.data;

import org.jetbrains.annotations.Nullable;

public final class ContactData {
    @Nullable
    private String lastName;
    @Nullable
    private String firstName;
    @Nullable
    private String phoneNumber;

    @Nullable
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Nullable
    public final String getFirstName() {
        return this.firstName;
    }

    @Nullable
    public final String getLastName() {
        return this.lastName;
    }

    public final void setPhoneNumber(@Nullable String value) {
        this.phoneNumber = value;
    }

    public final void setFirstName(@Nullable String value) {
        this.firstName = value;
    }

    public final void setLastName(@Nullable String value) {
        this.lastName = value;
    }

}
