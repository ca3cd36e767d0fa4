package app.support2;

import com.salesforce.android.cases.ui.internal.client.a_2;
import com.salesforce.android.cases.ui.internal.features.shared.d_2;

/** The base interface for creating presenters of type {@code P} */
public interface CasesFeatureProvider<P extends d_2> {
    /**
     * Returns {@code true} if the {@link CasesFeatureProvider} supports a feature with a given
     * {@code featureClass}
     */
    boolean supportsFeature(Class<? extends d_2> featureClass);

    /** Creates a presenter for the given client */
    P createFeature(a_2 client);
}
