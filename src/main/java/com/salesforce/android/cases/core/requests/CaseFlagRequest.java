/*
 * Holds a case id and a flagged state as an immutable request. A nested builder that extends
 * CaseRequestBuilder collects both values and passes itself to the BaseCaseFlagRequest
 * constructor. The static create factory is a shortcut with fixed fetch settings, and callers who
 * want other settings use the builder directly.
 */
package com.salesforce.android.cases.core.requests;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.CaseRequestBuilder;

public class CaseFlagRequest extends BaseCaseFlagRequest {

    private final String caseId;
    private final boolean flagged;

    public CaseFlagRequest(CaseFlagRequestBuilder builder) {
        super(builder);
        caseId = builder.caseId;
        flagged = builder.flagged;
    }

    /**
     * Always builds with forceRemote set and readFromLocal cleared; for example, create with
     * flagged set to false still produces a remote-only request with isFlagged false.
     */
    public static CaseFlagRequest create(@NonNull String caseId, boolean flagged) {
        return new CaseFlagRequestBuilder(caseId, flagged)
                .setForceRemote(true)
                .setReadFromLocal(false)
                .build();
    }

    public String getCaseId() {
        return caseId;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public static class CaseFlagRequestBuilder extends CaseRequestBuilder<CaseFlagRequestBuilder> {

        private final String caseId;
        private final boolean flagged;

        public CaseFlagRequestBuilder(@NonNull String caseId, boolean flagged) {
            this.caseId = caseId;
            this.flagged = flagged;
        }

        @Override
        protected CaseFlagRequestBuilder self() {
            return this;
        }

        public CaseFlagRequest build() {
            return new CaseFlagRequest(this);
        }
    }
}
