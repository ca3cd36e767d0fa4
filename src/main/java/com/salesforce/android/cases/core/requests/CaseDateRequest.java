/*
 * Holds a case id and a date as an immutable request. A nested builder that extends
 * CaseRequestBuilder collects both values and passes itself to the BaseCaseFlagRequest
 * constructor. The static create factory is a shortcut with fixed fetch settings, and callers who
 * want other settings use the builder directly.
 */
package com.salesforce.android.cases.core.requests;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.CaseRequestBuilder;

import java.util.Date;

public class CaseDateRequest extends BaseCaseFlagRequest {

    private final String caseId;
    private final Date date;

    /**
     * Copies the id and date once from the builder, so later builder changes through inherited
     * setters cannot alter them.
     */
    public CaseDateRequest(CaseDateRequestBuilder builder) {
        super(builder);
        caseId = builder.caseId;
        date = builder.date;
    }

    /**
     * Always builds with forceRemote set and readFromLocal cleared, whatever defaults
     * CaseRequestBuilder itself would use.
     */
    public static CaseDateRequest create(@NonNull String caseId, @NonNull Date date) {
        return new CaseDateRequestBuilder(caseId, date)
                .setForceRemote(true)
                .setReadFromLocal(false)
                .build();
    }

    public String getCaseId() {
        return caseId;
    }

    public Date getDate() {
        return date;
    }

    public static class CaseDateRequestBuilder extends CaseRequestBuilder<CaseDateRequestBuilder> {

        private final String caseId;
        private final Date date;

        public CaseDateRequestBuilder(@NonNull String caseId, @NonNull Date date) {
            this.caseId = caseId;
            this.date = date;
        }

        @Override
        protected CaseDateRequestBuilder self() {
            return this;
        }

        public CaseDateRequest build() {
            return new CaseDateRequest(this);
        }
    }
}
