package jb;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.tracing.FirebaseTrace;

/**
 * The factory Firebase's component monitor (app.components.ComponentRegistrarAdapter) gives a named
 * component: the component's own factory, run inside a trace section named after the component.
 * (R8's lambda class of com.google.firebase.tracing.ComponentMonitor; kind 1 is that lambda.)
 */
public final class e_2 implements ComponentFactory {
    public final String name;
    public final int kind;
    public final Component component;

    public e_2(String name, int kind, Component component) {
        this.name = name;
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer container) {
        FirebaseTrace.pushTrace(this.name);
        try {
            return this.component.getFactory().create(container);
        } finally {
            FirebaseTrace.popTrace();
        }
    }
}
