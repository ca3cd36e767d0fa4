/*
 * An immutable holder for four strings that describe the case setup: community URL, case list
 * name, create-case action name and user type. It is embedded in each case logging event, and Gson
 * serializes its fields under the names given by SerializedName.
 */
package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;

public class CaseBasicInfo {
    @SerializedName("communityUrl")
    private final String communityUrl;
    @SerializedName("caseListName")
    private final String caseListName;
    @SerializedName("createCaseActionName")
    private final String createCaseActionName;
    @SerializedName("userType")
    private final String userType;

    /**
     * Arguments are stored as given, with no null or format checks.
     */
    public CaseBasicInfo(String communityUrlIn, String caseListNameIn, String createCaseActionNameIn, String userTypeIn) {
        communityUrl = communityUrlIn;
        caseListName = caseListNameIn;
        createCaseActionName = createCaseActionNameIn;
        userType = userTypeIn;
    }

    public String getCaseListName() {
        return caseListName;
    }

    public String getCommunityUrl() {
        return communityUrl;
    }

    public String getCreateCaseActionName() {
        return createCaseActionName;
    }

    public String getUserType() {
        return userType;
    }
}
