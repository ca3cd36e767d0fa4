/*
 * Rewraps the components of a Firebase ComponentRegistrar so that creating a named component runs
 * inside a trace section labelled with its name. Unnamed components pass through unchanged, and
 * the list keeps the registrar's order.
 */
package tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingRegistrar implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> components = new ArrayList<>();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                // component is reassigned on the next line, so the lambda captures the unchanged
                // copy in original.
                Component original = component;
                component = original.withFactory(input -> traceComponent(name, original, input));
            }

            components.add(component);
        }

        return components;
    }

    private static Object traceComponent(String name, Component<?> container, ComponentContainer input) {
        try {
            // The finally block ends the section even when the factory throws, keeping begin and
            // end calls paired.
            TraceSection.beginSection(name);

            return container.getFactory().create(input);
        } finally {
            TraceSection.endSection();
        }
    }
}
