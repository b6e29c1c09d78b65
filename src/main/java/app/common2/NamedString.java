/*
 * Holds a fixed name and returns it both from getName and as its toString text.
 */
package app.common2;

public final class NamedString implements Named {
    public final String name;

    public NamedString(String name) {
        this.name = name;
    }

    @Override 
    public String getName() {
        return name;
    }

    @Override 
    public String toString() {
        return name;
    }
}
