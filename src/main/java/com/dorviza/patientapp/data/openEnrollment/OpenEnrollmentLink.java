/*
 * One link entry with a name and a type, read by Gson from LinkName and LinkType inside an
 * OpenEnrollmentObject's Links array. Both fields start null and can also be set by hand.
 */
package com.dorviza.patientapp.data.openEnrollment;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class OpenEnrollmentLink {

    public static final int stabilityFlag = 8;

    @com.google.gson.annotations.SerializedName("LinkName")
    @Nullable
    private String linkName = null;

    /**
     * LinkType is free text: nothing in this class limits it to particular values, so consumers
     * must handle unknown or null types.
     */
    @com.google.gson.annotations.SerializedName("LinkType")
    @Nullable
    private String linkType = null;

    @Nullable
    public final String getLinkName() {
        return this.linkName;
    }

    @Nullable
    public final String getLinkType() {
        return this.linkType;
    }

    public final void setLinkName(@Nullable String linkName) {
        this.linkName = linkName;
    }

    public final void setLinkType(@Nullable String linkType) {
        this.linkType = linkType;
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        String linkName = this.linkName;
        String linkType = this.linkType;
        // The prefix reads OpenEnrollmentLinks, in the plural. For example, a link named Help with
        // type web prints as OpenEnrollmentLinks{linkName='Help', linkType='web'}.
        StringBuilder sb = new StringBuilder("OpenEnrollmentLinks{linkName='");
        sb.append(linkName);
        sb.append("', linkType='");
        sb.append(linkType);
        sb.append("'}");
        return sb.toString();
    }
}
