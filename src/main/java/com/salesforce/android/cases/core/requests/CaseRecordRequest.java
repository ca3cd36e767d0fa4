/*
 * Bundles a case id, subject and body into a request. The constructor is package-private, so
 * outside code creates one only through CaseDetailRequestBuilder. None of the three values is
 * annotated or checked, so a null passes straight through to its getter.
 */
package com.salesforce.android.cases.core.requests;

public class CaseRecordRequest extends BaseCaseRequest {

    private final String caseId;
    private final String subject;
    private final String body;

    CaseRecordRequest(CaseDetailRequestBuilder builder) {
        super(builder);
        caseId = builder.caseId;
        subject = builder.subject;
        body = builder.body;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public static class CaseDetailRequestBuilder extends BaseRequestBuilder<CaseDetailRequestBuilder> {

        private final String caseId;
        private final String subject;
        private final String body;

        public CaseDetailRequestBuilder(String caseId, String subject, String body) {
            this.caseId = caseId;
            this.subject = subject;
            this.body = body;
        }

        @Override
        protected CaseDetailRequestBuilder self() {
            return this;
        }

        public CaseRecordRequest build() {
            return new CaseRecordRequest(this);
        }
    }
}
