/*
 * Maps one case record onto private fields that are exposed only through getters. Gson reads the
 * record from JSON whose keys are capitalized field names such as "Id", "Status" and "Subject".
 * Text and date fields come back null when their key is missing, and boolean flags fall back to
 * false. The extraFields map carries no serialized name and is assigned by setExtraFields. Until
 * then, getExtraFields returns an empty map.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

public class CaseRecord {
    @SerializedName("Id")
    private String id;

    /**
     * The boolean flags here, such as IsDeleted and IsClosed, read false both when the JSON says
     * false and when the key is missing, so the two cases can't be told apart.
     */
    @SerializedName("IsDeleted")
    private boolean deleted;

    @SerializedName("Status")
    private String status;

    @SerializedName("Reason")
    private String reason;

    @SerializedName("OwnerId")
    private String ownerId;

    @SerializedName("Type")
    private String type;

    /**
     * Gson builds the date fields from the JSON text. How that text is parsed depends on the Gson
     * instance doing the work, not on this class.
     */
    @SerializedName("CreatedDate")
    private Date createdDate;

    @SerializedName("CreatedById")
    private String createdById;

    @SerializedName("CreatorName")
    private String creatorName;

    @SerializedName("CreatorFullPhotoUrl")
    private String creatorFullPhotoUrl;

    @SerializedName("CreatorSmallPhotoUrl")
    private String creatorSmallPhotoUrl;

    @SerializedName("LastModifiedDate")
    private Date lastModifiedDate;

    @SerializedName("LastModifiedById")
    private String lastModifiedById;

    @SerializedName("LastViewedDate")
    private Date lastViewedDate;

    @SerializedName("LastReferencedDate")
    private Date lastReferencedDate;

    @SerializedName("SuppliedName")
    private String suppliedName;

    @SerializedName("Subject")
    private String subject;

    @SerializedName("Description")
    private String description;

    @SerializedName("ContactId")
    private String contactId;

    @SerializedName("FeedItemId")
    private String feedItemId;

    @SerializedName("SourceId")
    private String sourceId;

    @SerializedName("IsClosed")
    private boolean closed;

    @SerializedName("ClosedDate")
    private Date closedDate;

    @SerializedName("IsEscalated")
    private boolean escalated;

    @SerializedName("HasCommentsUnreadByOwner")
    private boolean hasCommentsUnreadByOwner;

    @SerializedName("HasSelfServiceComments")
    private boolean hasSelfServiceComments;

    /**
     * The case number is kept as a string, so any leading zeros in the JSON text stay exactly as
     * sent.
     */
    @SerializedName("CaseNumber")
    private String caseNumber;

    @SerializedName("CommunityId")
    private String communityId;

    @SerializedName("AssetId")
    private String assetId;

    @SerializedName("SuppliedEmail")
    private String suppliedEmail;

    @SerializedName("Priority")
    private String priority;

    @SerializedName("RecordTypeId")
    private String recordTypeId;

    /**
     * Holds name/value pairs outside the fixed fields above. No annotation binds it to a JSON key,
     * and setExtraFields is how the shown code fills it.
     */
    private Map<String, String> extraFields;

    @Nullable
    public String getAssetId() {
        return assetId;
    }

    @Nullable
    public String getCaseNumber() {
        return caseNumber;
    }

    @Nullable
    public Date getClosedDate() {
        return closedDate;
    }

    @Nullable
    public String getCommunityId() {
        return communityId;
    }

    @Nullable
    public String getContactId() {
        return contactId;
    }

    @Nullable
    public String getCreatedById() {
        return createdById;
    }

    @Nullable
    public Date getCreatedDate() {
        return createdDate;
    }

    @Nullable
    public String getCreatorFullPhotoUrl() {
        return creatorFullPhotoUrl;
    }

    @Nullable
    public String getCreatorName() {
        return creatorName;
    }

    @Nullable
    public String getCreatorSmallPhotoUrl() {
        return creatorSmallPhotoUrl;
    }

    @NonNull
    public Map<String, String> getExtraFields() {
        // Before setExtraFields is called this field is null, and an empty map is returned in its
        // place.
        if(extraFields == null) {
            return Collections.emptyMap();
        }
        // This is a read-only view, not a copy, so later changes to the map passed to
        // setExtraFields show through here.
        return Collections.unmodifiableMap(extraFields);
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getFeedItemId() {
        return feedItemId;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getLastModifiedById() {
        return lastModifiedById;
    }

    @Nullable
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    @Nullable
    public Date getLastReferencedDate() {
        return lastReferencedDate;
    }

    @Nullable
    public Date getLastViewedDate() {
        return lastViewedDate;
    }

    @Nullable
    public String getOwnerId() {
        return ownerId;
    }

    @Nullable
    public String getPriority() {
        return priority;
    }

    @Nullable
    public String getReason() {
        return reason;
    }

    @Nullable
    public String getRecordTypeId() {
        return recordTypeId;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    @Nullable
    public String getSubject() {
        return subject;
    }

    @Nullable
    public String getSuppliedEmail() {
        return suppliedEmail;
    }

    @Nullable
    public String getSuppliedName() {
        return suppliedName;
    }

    @Nullable
    public String getType() {
        return type;
    }

    /**
     * True only when "IsClosed" was present and true. ClosedDate is a separate field and is not
     * checked against this flag.
     */
    public boolean isClosed() {
        return closed;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isEscalated() {
        return escalated;
    }

    public boolean isHasCommentsUnreadByOwner() {
        return hasCommentsUnreadByOwner;
    }

    public boolean isHasSelfServiceComments() {
        return hasSelfServiceComments;
    }

    /**
     * Stores the caller's map by reference, so a caller that mutates it afterwards changes what
     * getExtraFields reports.
     */
    public void setExtraFields(@NonNull Map<String, String> extraFields) {
        this.extraFields = extraFields;
    }
}
