package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ModelProviderRegistrar implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        // The l_2 dependency is requested through container.getProvider, not container.get, before f_2 is
        // constructed.
        return new com.google.mlkit.common.sdkinternal.f_2(container.getProvider(com.google.mlkit.common.sdkinternal.l_2.class));
    }
}
