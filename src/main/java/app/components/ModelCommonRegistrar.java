package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.k_2;

public final class ModelCommonRegistrar implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        // Called by the component container; the k_2 dependency is fetched through container.get on
        // each call.
        return new com.google.mlkit.common.sdkinternal.model.e_2(container.get(k_2.class));
    }
}
