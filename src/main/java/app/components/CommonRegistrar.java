/*
 * Component factory that ignores the container and returns a new l_2 instance on every create
 * call.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class CommonRegistrar implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new com.google.mlkit.common.sdkinternal.l_2();
    }
}
