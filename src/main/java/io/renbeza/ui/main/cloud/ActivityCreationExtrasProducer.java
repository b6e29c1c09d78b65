/*
 * When invoked, returns g_2.a on the stored fragment, labelled as the activity's creation extras;
 * CloudFragment uses it as the extras source for MainViewModel.
 */
package io.renbeza.ui.main.cloud;

import androidx.activity.g_2;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtrasProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityCreationExtrasProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return g_2.a(fragment, "requireActivity().defaultViewModelCreationExtras");
    }
}
