/*
 * Contact details for a case: names, email, phone, company and address, each possibly null.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

public interface Contact {
    @Nullable
    String getFirstName();

    @Nullable
    String getLastName();

    @Nullable
    String getEmail();

    @Nullable
    String getPhone();

    @Nullable
    String getCompany();

    @Nullable
    String getAddress();
}
