package app.inject;

/**
 * Looks an entry point up on a component, or on the component of a component holder (an
 * activity, a fragment, the application): Hilt's EntryPoints.get, merged here under this name.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static Object entryPoint(Class<?> entryPoint, Object component) {
        return dagger.hilt.EntryPoints.get(component, entryPoint);
    }
}
