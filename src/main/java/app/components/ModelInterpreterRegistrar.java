package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.internal.model.j_2;

public final class ModelInterpreterRegistrar implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        // Pairs the a_2 class literal with the j_2 dependency obtained through container.getProvider.
        return new com.google.mlkit.common.model.e_2.a_2(com.google.mlkit.common.model.a_2.class, container.getProvider(j_2.class));
    }
}
