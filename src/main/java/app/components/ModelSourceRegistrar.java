/*
 * Component factory that fetches the k_2 dependency from the container and builds a new j_2 with
 * it on each call.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.internal.model.j_2;
import com.google.mlkit.common.sdkinternal.k_2;

public final class ModelSourceRegistrar implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new j_2(container.get(k_2.class));
    }
}
