/*
 * Component factory that reads nothing from the container and returns whatever the static a_2.a()
 * call produces.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ModelUtilsRegistrar implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return com.google.mlkit.common.sdkinternal.a_2.a();
    }
}
