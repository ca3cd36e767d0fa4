package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ModelDownloadRegistrar implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        // Built from the a_2 obtained through container.get; no other dependency is read.
        return new com.google.mlkit.common.sdkinternal.c_2.a_2(container.get(com.google.mlkit.common.sdkinternal.a_2.class));
    }
}
