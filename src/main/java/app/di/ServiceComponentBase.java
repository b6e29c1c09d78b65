/*
 * Abstract Hilt ActivityRetainedComponent type that also exposes entry points for building
 * activity components and reaching the retained lifecycle.
 */
package app.di;

public abstract class ServiceComponentBase implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
