package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import jb.e_2;

import r9.c_2;
import r9.g_2;

/**
 * Returns a new list with one entry per registered component, in the registrar's order.
 */
public final class ComponentRegistrarAdapter
implements g_2 {
    @Override
    public final List<c_2<?>> c(ComponentRegistrar componentRegistrar) {
        ArrayList<c_2<?>> arrayList = new ArrayList<c_2<?>>();
        for (c_2 component : componentRegistrar.getComponents()) {
            String name = component.a;
            // Named components get their factory wrapped; unnamed ones pass through unchanged
            if (name != null) {
                // The original component goes into the new e_2, and the rebuilt copy keeps every
                // other field of the original.
                e_2 factory = new e_2(name, 1, component);
                component = new c_2(name, component.b, component.c, component.d, component.e, factory, component.g);
            }
            arrayList.add((c_2<?>)component);
        }
        return arrayList;
    }
}
