/*
 * Carries a case id, a title and a link id for a case request, copied once from a
 * CaseLinkRequestBuilder. The request constructor is package-private, so outside this package
 * build is the only way to get one. Unlike the flag requests, its builder extends
 * BaseRequest.Builder directly, and there is no create factory that presets fetch flags.
 */
package com.salesforce.android.cases.core.requests;

import androidx.annotation.NonNull;

import com.salesforce.android.service.common.fetchsave.requests.BaseRequest;

public class CaseLinkRequest extends BaseCaseRequest {

    private final String caseId;
    private final String title;
    private final String linkId;

    CaseLinkRequest(@NonNull CaseLinkRequestBuilder builder) {
        super(builder);
        caseId = builder.caseId;
        title = builder.title;
        linkId = builder.linkId;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getTitle() {
        return title;
    }

    public String getLinkId() {
        return linkId;
    }

    public static class CaseLinkRequestBuilder extends BaseRequest.Builder<CaseLinkRequestBuilder> {

        private final String caseId;
        private final String title;
        private final String linkId;

        public CaseLinkRequestBuilder(@NonNull String caseId, @NonNull String title, @NonNull String linkId) {
            this.caseId = caseId;
            this.title = title;
            this.linkId = linkId;
        }

        @Override
        protected CaseLinkRequestBuilder self() {
            return this;
        }

        public CaseLinkRequest build() {
            return new CaseLinkRequest(this);
        }
    }
}
