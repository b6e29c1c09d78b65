/*
 * Chooses, for each view model class, whether the Hilt-side factory or the given delegate builds
 * it. Classes whose fully qualified name is in classNames go to a c_2 built over the
 * FlowComponent, and any other class goes to the delegate. FactoryEntryPoint exposes the map that
 * c_2 looks providers up in.
 */
package app.viewmodel.hilt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.FlowComponent;

import java.util.Set;

import mc.c_2;
import com.google.common.collect.ImmutableMap;

public final class DelegatingViewModelFactory implements ViewModelProvider.Factory {

    public final ViewModelProvider.Factory delegate;
    public final c_2 hiltFactory;
    public final Set<String> classNames;

    public DelegatingViewModelFactory(Set<String> classNames, ViewModelProvider.Factory delegate, FlowComponent factory) {
        this.classNames = classNames;
        this.delegate = delegate;
        this.hiltFactory = new c_2(factory);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Matching is by exact getName, so a nested class must be listed in its $ form, for
        // example a.Outer$Inner.
        if (classNames.contains(modelClass.getName())) {
            return hiltFactory.create(modelClass);
        }
        return delegate.create(modelClass);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        if (classNames.contains(modelClass.getName())) {
            return hiltFactory.create(modelClass, extras);
        }
        return delegate.create(modelClass, extras);
    }

    public interface FactoryEntryPoint {
        ImmutableMap getComponent();
    }
}
