/*
 * Post-processes the components a Firebase ComponentRegistrar supplies. Each component with a
 * non-null name has its factory replaced by an e_2 built from that name, the value 1 and the
 * component itself. Components with no name are added as they are.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import jb.e_2;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrarProcessor;

public final class ComponentRegistrarAdapter
implements ComponentRegistrarProcessor {
    @Override
    public final List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        // The output keeps the registrar's order and has exactly one entry per input component.
        ArrayList<Component<?>> arrayList = new ArrayList<Component<?>>();
        for (Component component : componentRegistrar.getComponents()) {
            String name = component.getName();
            // Named components get their factory wrapped; unnamed ones pass through unchanged
            if (name != null) {
                e_2 factory = new e_2(name, 1, component);
                component = component.withFactory(factory);
            }
            arrayList.add((Component<?>)component);
        }
        return arrayList;
    }
}
