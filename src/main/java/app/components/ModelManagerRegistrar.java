/*
 * Component factory that collects every registered e_2.a_2 instance from the container as a set
 * and builds a new e_2 around it.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class ModelManagerRegistrar implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        Set set = container.setOf(com.google.mlkit.common.model.e_2.a_2.class);
        return new com.google.mlkit.common.model.e_2(set);
    }
}
