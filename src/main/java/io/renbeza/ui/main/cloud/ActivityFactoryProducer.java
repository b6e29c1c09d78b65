/*
 * When invoked, returns h_2.a on the stored fragment, labelled as the activity's factory;
 * CloudFragment uses it as the factory source for MainViewModel.
 */
package io.renbeza.ui.main.cloud;

import androidx.activity.h_2;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return h_2.a(fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
