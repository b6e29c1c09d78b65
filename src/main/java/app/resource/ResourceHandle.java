package app.resource;

import android.app.Application;
import app.resources.Resource;

/**
 * Names one resource of the application; handed out by the session host per resource name.
 */
public final class ResourceHandle implements Resource {
    public final Application application;
    public final String name;

    public ResourceHandle(Application application, String name) {
        this.application = application;
        this.name = name;
    }
}
