/*
 * Hands out one cached d_2 presenter per feature class, created on demand by the first registered
 * CasesFeatureProvider that reports support for that class. getPresenter looks in the cache first,
 * keyed by the feature class's hashCode, and only on a miss walks the providers in the order given
 * to of. destroyPresenter calls destroy on the cached instance and evicts it, so the next
 * getPresenter for that feature builds a fresh one.
 */
package presenters;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.salesforce.android.cases.ui.internal.client.a_2;
import com.salesforce.android.cases.ui.internal.features.shared.d_2;

import app.support2.CasesFeatureProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Internal Registry
 */
public class PresenterRegistry {

    private final List<CasesFeatureProvider> presenterFactories;
    private final SparseArrayCompat<d_2> presenterCache;

    private PresenterRegistry(@NonNull List<CasesFeatureProvider> presenterFactories){
        this.presenterFactories = Collections.unmodifiableList(presenterFactories);
        // The capacity is only an initial size hint; the cache still grows past the provider
        // count.
        presenterCache = new SparseArrayCompat<>(presenterFactories.size());
    }

    public static PresenterRegistry of(@NonNull CasesFeatureProvider ...providers) {
        return new PresenterRegistry(Arrays.asList(providers));
    }

    private d_2 findPresenter(Class<? extends d_2> feature) {
        return presenterCache.get(feature.hashCode(), null);
    }

    public void destroyPresenter(@NonNull Class<? extends d_2> feature) {
        final d_2 presenter = presenterCache.get(feature.hashCode());
        if (presenter != null) {
            presenter.destroy();
        }
        presenterCache.remove(feature.hashCode());
    }

    @NonNull
    public <P> P getPresenter(@NonNull a_2 client, @NonNull Class<? extends d_2> feature) {
        d_2 presenter = findPresenter(feature);

        // Not cached yet: the first provider that supports the feature creates it
        if (presenter == null) {
            // Example: with providers p1 and p2 where only p2 supports F, p2.createFeature(client)
            // runs once and its result is cached; later calls for F return that same instance and
            // never use their client argument.
            for (CasesFeatureProvider provider : presenterFactories) {
                if (provider.supportsFeature(feature)) {
                    presenter = provider.createFeature(client);
                    presenterCache.put(feature.hashCode(), presenter);
                    break;
                }
            }
        }

        if (presenter != null) {
            // Unchecked cast: a P that does not match the presenter's real type fails with
            // ClassCastException at the caller.
            return (P) presenter;
        }
        // Reached when no provider supports the feature, when of was given no providers, or when
        // the supporting provider returned null.
        throw new IllegalStateException("Could not create a presenter for the class " + feature.getCanonicalName() + ".");
    }
}
