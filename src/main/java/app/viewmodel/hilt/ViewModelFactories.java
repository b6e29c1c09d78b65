/*
 * Builds a DelegatingViewModelFactory for an activity or a fragment. Each method fetches a
 * FactoryInfo through ViewBinder.entryPoint with the matching entry point interface. It then pairs
 * that info's set of class names and its FlowComponent with the supplied fallback factory, and the
 * class names decide which view models the FlowComponent side creates.
 */
package app.viewmodel.hilt;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FlowComponent;
import app.inject.ViewBinder;

import java.util.Objects;
import java.util.Set;

import com.google.common.collect.ImmutableSet;

public final class ViewModelFactories {

    public static DelegatingViewModelFactory createFromActivity(ComponentActivity activity, ViewModelProvider.Factory factory) {
        ActivityEntryPoint entryPoint = (ActivityEntryPoint) ViewBinder.entryPoint(ActivityEntryPoint.class, activity);
        FactoryInfo info = entryPoint.getFactoryComponent();
        if (activity.getIntent() != null) {
            activity.getIntent().getExtras();
        }
        // requireNonNull throws a NullPointerException on a null fallback factory here, before any
        // factory is built.
        return new DelegatingViewModelFactory(
                info.privileges,
                Objects.requireNonNull(factory),
                info.factoryComponent);
    }

    public static DelegatingViewModelFactory createFromFragment(Fragment fragment, ViewModelProvider.Factory factory) {
        FragmentEntryPoint entryPoint = (FragmentEntryPoint) ViewBinder.entryPoint(FragmentEntryPoint.class, fragment);
        FactoryInfo info = entryPoint.getFactoryComponent();
        fragment.getArguments();
        return new DelegatingViewModelFactory(
                info.privileges,
                Objects.requireNonNull(factory),
                info.factoryComponent);
    }

    public interface ActivityEntryPoint {
        FactoryInfo getFactoryComponent();
    }

    public interface FragmentEntryPoint {
        FactoryInfo getFactoryComponent();
    }

    public static final class FactoryInfo {

        /**
         * Passed on as DelegatingViewModelFactory's classNames: the fully qualified names of the
         * view model classes built from factoryComponent.
         */
        public final Set<String> privileges;
        public final FlowComponent factoryComponent;

        public FactoryInfo(ImmutableSet privileges, FlowComponent factoryComponent) {
            this.privileges = privileges;
            this.factoryComponent = factoryComponent;
        }
    }
}
