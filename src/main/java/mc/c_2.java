/*
 * Creates Hilt view models through a saved-state-aware factory. Each create builds a
 * ViewModelFactory from the FlowComponent's app and session components and the SavedStateHandle.
 * It then reads the map from class name to provider through that factory's entry point and asks
 * the provider for the instance. A fresh CloseableRegistry is attached to the view model so that
 * its listeners are notified when the view model is cleared.
 */
package mc;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.di.FlowComponent;
import app.di.ViewModelFactory;
import app.inject.ViewBinder;
import app.viewmodel.hilt.CloseableRegistry;
import app.viewmodel.hilt.DelegatingViewModelFactory;

import java.io.Closeable;
import java.util.LinkedHashSet;

import com.google.common.collect.ImmutableMap;

public final class c_2 extends androidx.lifecycle.AbstractSavedStateViewModelFactory {

    public final FlowComponent factory;

    public c_2(FlowComponent factory) {
        this.factory = factory;
    }

    @Override
    protected final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle extras) {
        CloseableRegistry registry = new CloseableRegistry();
        FlowComponent builder = this.factory;
        ViewModelFactory factory = new ViewModelFactory(
                builder.appComponent,
                builder.sessionComponent,
                extras);

        DelegatingViewModelFactory.FactoryEntryPoint factoryEntryPoint =
                (DelegatingViewModelFactory.FactoryEntryPoint) ViewBinder.entryPoint(
                        DelegatingViewModelFactory.FactoryEntryPoint.class,
                        factory
                );

        ImmutableMap component = factoryEntryPoint.getComponent();
        javax.inject.Provider provider = (javax.inject.Provider) component.get(modelClass.getName());
        // A class routed here by name but missing from the map fails with an IllegalStateException
        // naming the class.
        if (provider == null) {
            throw new IllegalStateException(new StringBuilder("Expected the @HiltViewModel-annotated class '")
                    .append(modelClass.getName())
                    .append("' to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    .toString());
        }

        ViewModel viewModel = (ViewModel) provider.get();
        // Clearing the view model closes this Closeable, which runs closeAll and so must happen on
        // the main thread.
        Closeable closeable = registry::closeAll;
        viewModel.addCloseable(closeable);
        return (T) viewModel;
    }
}
