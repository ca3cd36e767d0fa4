/*
 * Gathers the JSON keys, Salesforce field names, query text and date pattern used by the cases API
 * code, plus a lookup from filter operator names to query operators. Many keys differ only in
 * letter case, such as "Id" and "id" or "Body" and "body", and several constants hold the same
 * text. Everything is static, and the private constructor blocks instances.
 */
package cases.api;

import android.annotation.SuppressLint;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class SalesforceApiConstants {

    // Generic Keys
    public static final String CUSTOM_FIELD_SUFFIX = "__c";
    /**
     * JSON keys compare case-sensitively, so this capitalised field name and the lowercase ID_KEY
     * below cannot be swapped for each other.
     */
    public static final String ID = "Id";
    public static final String ID_KEY = "id";
    public static final String NAME_PROPERTY = "name";
    public static final String TOTAL_SIZE = "totalSize";
    public static final String RECORDS = "records";
    public static final String SIZE = "size";
    public static final String TYPE = "type";
    public static final String SUCCESS = "success";
    public static final String ERRORS = "errors";
    public static final String QUERY = "query";
    public static final String TOTAL = "total";
    public static final String CREATED = "created";
    public static final String DONE = "done";
    public static final String SCOPE = "scope";
    public static final String FILTER_GROUP = "filterGroup";
    public static final String TEXT = "text";

    public static final String BODY_LABEL = "Body";
    public static final String LABEL = "label";
    public static final String IS_RICH_TEXT = "isRichText";
    public static final String IS_IN_THIS_COMMUNITY = "isInThisCommunity";
    public static final String SOURCE_ID = "SourceId";
    public static final String URL = "url";

    public static final String CREATOR_FULL_PHOTO_URL = "CreatorFullPhotoUrl";
    public static final String CREATOR_SMALL_PHOTO_URL = "CreatorSmallPhotoUrl";
    public static final String IS_ACTIVE = "isActive";

    public static final String MODIFIED_DATE = "modifiedDate";
    public static final String CREATED_DATE = "createdDate";

    /**
     * Same text as BODY_LABEL; BODY_KEY is the lowercase variant.
     */
    public static final String BODY = "Body";
    public static final String BODY_KEY = "body";

    public static final String ACTOR = "actor";
    public static final String PHOTO_URL = "photoUrl";
    public static final String CREATOR_NAME = "CreatorName";

    public static final String NEXT_PAGE_URL = "nextPageUrl";
    public static final String CURRENT_PAGE_URL = "currentPageUrl";


    // Extra Type Info
    public static final String EXTRA_TYPE_INFO = "extraTypeInfo";
    /**
     * EXTRA_TYPE_NAME, PICK_LIST_ENTRY_NAME and NAME_PROPERTY all hold "name"; picking one over
     * another only shows which context the key belongs to.
     */
    public static final String EXTRA_TYPE_NAME = "name";

    // Picklist
    public static final String PICK_LIST_OPTION = "pickListOption";
    public static final String VALUE = "value";
    public static final String PICK_LIST_ENTRY_NAME = "name";
    public static final String LENGTH = "length";

    public static final String FEED_ELEMENT_TYPE = "feedElementType";
    public static final String FEEDS = "Feeds";
    public static final String ELEMENTS = "elements";

    public static final String SUBJECT = "Subject";
    public static final String DESCRIPTION = "Description";
    public static final String CLOSED_DATE = "ClosedDate";
    public static final String LAST_VIEWED_DATE = "LastViewedDate";
    public static final String LAST_MODIFIED_DATE = "LastModifiedDate";
    /**
     * Capitalised record field name, distinct by case from CREATED_DATE ("createdDate").
     */
    public static final String CREATED_DATE_FIELD = "CreatedDate";
    public static final String LAST_REFERENCED_DATE = "LastReferencedDate";
    public static final String LAST_MODIFIED_BY_ID = "LastModifiedById";
    public static final String CREATED_BY_ID = "CreatedById";
    public static final String SUPPLIED_EMAIL = "SuppliedEmail";
    public static final String SUPPLIED_NAME = "SuppliedName";
    public static final String CONTACT_ID = "ContactId";
    public static final String STATUS = "Status";
    public static final String IS_ESCALATED = "IsEscalated";
    public static final String ASSET_ID = "AssetId";
    public static final String IS_DELETED = "IsDeleted";
    public static final String CASE_NUMBER = "CaseNumber";
    public static final String TYPE_FIELD = "Type";
    public static final String REASON = "Reason";
    public static final String PRIORITY = "Priority";
    public static final String IS_CLOSED = "IsClosed";
    public static final String FEED_ITEM_ID = "FeedItemId";
    public static final String OWNER_ID = "OwnerId";
    public static final String RECORD_TYPE_ID = "RecordTypeId";
    public static final String COMMUNITY_ID = "CommunityId";

    public static final String HAS_COMMENTS_UNREAD_BY_OWNER = "HasCommentsUnreadByOwner";
    public static final String HAS_SELF_SERVICE_COMMENTS = "HasSelfServiceComments";

    public static final String DEVELOPER_NAME = "developerName";
    public static final String FIELDS = "fields";
    public static final String LAYOUT_ITEMS = "layoutItems";
    public static final String TARGET_PARENT_FIELD = "targetParentField";
    public static final String TARGET_RECORD_TYPE_ID = "targetRecordTypeId";
    public static final String LIST_VIEWS = "listviews";
    public static final String TARGET_SOBJECT_TYPE = "targetSobjectType";

    public static final String SITE_URL = "siteUrl";
    public static final String UPDATES_URL = "updatesUrl";
    public static final String VISIBILITY = "visibility";
    public static final String ALL_USERS = "allusers";
    public static final String COMPANY_NAME = "companyName";
    public static final String COMMUNITIES = "communities";
    public static final String SUBJECT_ID = "subjectId";
    /**
     * SimpleDateFormat pattern that both response adapters give to Gson; the unquoted Z expects a
     * numeric offset such as +0000 after the milliseconds, unlike the quoted 'Z' in CasesApiPaths.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String READ_ONLY = "readOnly";

    public static final String PHOTO_VERSION_ID = "photoVersionId";
    public static final String SMALL_PHOTO_URL = "smallPhotoUrl";
    public static final String LARGE_PHOTO_URL = "largePhotoUrl";
    public static final String FULL_EMAIL_PHOTO_URL = "fullEmailPhotoUrl";
    public static final String STANDARD_EMAIL_PHOTO_URL = "standardEmailPhotoUrl";
    public static final String PHOTO = "photo";

    public static final String SMALL_SIZE = "Small";
    /**
     * Same text as FILTER_GROUP.
     */
    public static final String FILTER_GROUP_PARAM = "filterGroup";
    /**
     * Same text as SMALL_SIZE.
     */
    public static final String SMALL_SIZE_VALUE = "Small";
    public static final String DISPLAY_NAME = "displayName";
    public static final String FEED_ITEM = "feeditem";
    public static final String REQUIRED = "required";
    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";
    public static final String TITLE = "title";

    // Format string; %s takes the part of the query that follows "from Case".
    public static final String CASE_LIST_QUERY_FORMAT = "Select Case.Id, Case.CaseNumber, Case.Subject, Case.LastModifiedDate, Case.CreatedDate, (Select CaseFeed.Body, CaseFeed.CreatedById, CaseFeed.LastModifiedDate, CaseFeed.IsRichText from Case.Feeds where Type='TextPost' Order By CaseFeed.LastModifiedDate DESC limit 1) from Case %s";
    /**
     * Passing this as the %s argument yields a query ending "from Case using scope mine", which
     * limits results to the current user's cases. Each case then carries at most one TextPost feed
     * item, the one with the latest LastModifiedDate.
     */
    public static final String SCOPE_MINE_CLAUSE = "using scope mine";

    /**
     * Zero milliseconds after the Unix epoch, the lowest non-negative timestamp.
     */
    public static final Date EPOCH_DATE = new Date(0);

    /**
     * Filled once by the static block below when the class loads; looking up a name that is not
     * listed returns null.
     */
    public static final Map<String, String> OPERATOR_MAP = new HashMap<>();

    static {
        // Keys are filter operator names and values are SOQL operator text, so for example
        // greaterThanOrEqualTo becomes >=.
        OPERATOR_MAP.put("equals", "=");
        OPERATOR_MAP.put("notEquals", "!=");
        OPERATOR_MAP.put("lessThan", "<");
        OPERATOR_MAP.put("greaterThan", ">");
        OPERATOR_MAP.put("lessThanOrEqualTo", "<=");
        OPERATOR_MAP.put("greaterThanOrEqualTo", ">=");
        // SOQL writes this operator as the keyword itself, so the value equals the key.
        OPERATOR_MAP.put("like", "like");
    }

    private SalesforceApiConstants() {

    }
}
