/*
 * Wraps a fragment as a no-argument function that returns the same fragment on every call. It sits
 * at the root of the store owner supplier chain.
 */
package io.renbeza.ui.intro.instruction;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
