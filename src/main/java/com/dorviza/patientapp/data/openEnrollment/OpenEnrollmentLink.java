package com.dorviza.patientapp.data.openEnrollment;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

/**
 * A link name and type pair read from the "Links" array. Both are optional and stay null when
 * their key is missing.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class OpenEnrollmentLink {

    public static final int stabilityFlag = 8;

    @com.google.gson.annotations.SerializedName("LinkName")
    @Nullable
    private String linkName = null;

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

    public final void setLinkName(@Nullable String str) {
        this.linkName = str;
    }

    public final void setLinkType(@Nullable String str) {
        this.linkType = str;
    }

    /**
     * The label reads OpenEnrollmentLinks although the class name is singular. Null fields print
     * as 'null' inside the quotes.
     */
    @Override // java.lang.Object
    @NotNull
    public String toString() {
        String str = this.linkName;
        String str2 = this.linkType;
        StringBuilder sb2 = new StringBuilder("OpenEnrollmentLinks{linkName='");
        sb2.append(str);
        sb2.append("', linkType='");
        sb2.append(str2);
        sb2.append("'}");
        return sb2.toString();
    }
}
