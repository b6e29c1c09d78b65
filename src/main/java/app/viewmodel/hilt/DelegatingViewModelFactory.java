package app.viewmodel.hilt;

import androidx.lifecycle.m0_2;
import androidx.lifecycle.p0_2;

import app.di.FlowComponent;

import java.util.Set;

import app.viewmodel.hilt.c_2;
import r8.s_2;

/**
 * Routes by exact class name. Names in classNames go to hiltFactory, and everything else goes to
 * delegate.
 */
public final class DelegatingViewModelFactory implements p0_2.b_2 {

    public final p0_2.b_2 delegate;
    public final c_2 hiltFactory;
    public final Set<String> classNames;

    public DelegatingViewModelFactory(Set<String> classNames, p0_2.b_2 delegate, FlowComponent factory) {
        this.classNames = classNames;
        this.delegate = delegate;
        this.hiltFactory = new c_2(factory);
    }

    @Override
    public final <T extends m0_2> T a(Class<T> modelClass) {
        // The match uses the class's own name, so a listed class's unlisted subclass falls through
        // to delegate.
        if (classNames.contains(modelClass.getName())) {
            return hiltFactory.a(modelClass);
        }
        return delegate.a(modelClass);
    }

    @Override
    public final m0_2 b(Class modelClass, a4.c_2 extras) {
        if (classNames.contains(modelClass.getName())) {
            return hiltFactory.b(modelClass, extras);
        }
        return delegate.b(modelClass, extras);
    }

    public interface FactoryEntryPoint {
        s_2 getComponent();
    }
}
