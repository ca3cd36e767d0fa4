/*
 * Declares a link callback, a presenter interface and a view interface for an open-enrollment
 * screen, fixing only method signatures and nullability. The presenter and view mirror each
 * other's operations, and each operation is keyed by an int caregiverType. On the view, the
 * description builder and the display-text getter promise non-null results, while the presenter's
 * versions may return null. The save operation differs between the two in which button and
 * caregiver arguments it takes.
 */
package com.dorviza.patientapp.data.openEnrollment;

import android.text.SpannableString;

import com.dorviza.patientapp.data.OpenEnrollmentPeriodData;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public interface OpenEnrollmentContract {

    public interface LinkListener {
        /**
         * Reports a tapped link by its text and type, and either one may be null.
         */
        void onLinkClicked(@Nullable String linkText, @Nullable String linkType);
    }

    public interface OpenEnrollmentPresenter {
        @Nullable
        SpannableString buildDescription(int caregiverType, @NotNull String displayText, @NotNull OpenEnrollmentObject openEnrollmentObject);

        @Nullable
        OpenEnrollmentPeriodData getNotice();

        @Nullable
        OpenEnrollmentData getOpenEnrollmentData(int caregiverType);

        @Nullable
        String getDisplayText();

        void onLinkClicked(@Nullable String displayLinkText, @Nullable String nameLinkText);

        /**
         * The boxed Boolean lets a caller pass null as well as true or false for the eBV setting.
         */
        void saveOpenEnrollment(int caregiverType, @NotNull String primaryBtnText, @Nullable String primaryUrl, @Nullable String secondaryBtnText, @Nullable String secondaryUrl, @Nullable Boolean ebvEnabled);

        /**
         * Returns a boolean result. The view's version takes the same parameters, with
         * modifiedTime and screenMode passed as plain strings.
         */
        boolean updateOpenEnrollment(int caregiverType, @NotNull OpenEnrollmentData openEnrollmentData, @NotNull String displayText, @NotNull String modifiedTime, @NotNull String screenMode, @NotNull String caregiverClass);
    }

    public interface OpenEnrollmentView {
        @NotNull
        SpannableString buildDescription(int caregiverType, @NotNull String displayText, @NotNull OpenEnrollmentObject openEnrollmentObject);

        @Nullable
        OpenEnrollmentPeriodData getNotice();

        @Nullable
        OpenEnrollmentData getOpenEnrollmentData(int caregiverType);

        @NotNull
        String getDisplayText();

        /**
         * Unlike the presenter's version, this one takes a caregiverClass and has no secondary
         * button text.
         */
        void saveOpenEnrollment(int caregiverType, @NotNull String caregiverClass, @Nullable String primaryButtonTitle, @Nullable String primaryUrl, @Nullable String secondaryUrl, @Nullable Boolean eBVEnabled);

        boolean updateOpenEnrollment(int caregiverType, @NotNull OpenEnrollmentData openEnrollmentData, @NotNull String displayText, @NotNull String modifiedTime, @NotNull String screenMode, @NotNull String caregiverClass);
    }
}
