/*
 * Shows the instruction screen: it inflates its layout, checks that the required child views
 * exist, wraps the result in a view binding and attaches a click handler to the button. Its view
 * model is created lazily through a chain of suppliers that all read one owner lazy. That lazy
 * resolves to the fragment itself, so the view model lives in the fragment's own store. The
 * constructor only wires the lazies together, and nothing is resolved until the view model is
 * first read.
 */
package io.renbeza.ui.intro.instruction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import binding.InstructionBinding;

import com.google.android.material.button.MaterialButton;


import app.ui.clicks2.ClickHandler;

import ui.instruction.hilt.InjectableFragment;

import io.renbeza.ui.intro.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import kotlin.LazyKt;

public final class InstructionFragment extends InjectableFragment<InstructionBinding> {

    public static final int INITIAL_INDEX = 0;

    /**
     * Lazy holder for the instruction view model: the instance is created on the first getValue
     * and then kept in the owner's store.
     */
    public final Lazy viewModel;

    public InstructionFragment() {
        // The view model store owner is resolved once and shared by all producers
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // NONE mode skips locking, so the owner is computed once on first read without
        // synchronization and must only be read from one thread.
        Lazy ownerLazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new StoreOwnerSupplier(fragmentSupplier));
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InstructionViewModel.class),
                new ViewModelStoreSupplier(ownerLazy), new CreationExtrasSupplier(ownerLazy),
                new FactorySupplier(this, ownerLazy));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_instruction, group, false);
        int i = R.id.button;
        // Each required child is looked up in turn. i always holds the id tried last, so a failed
        // lookup reports the first missing view.
        MaterialButton button = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, i);

        if (button != null) {
            i = R.id.headline;
            TextView headline = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);

            if (headline != null) {
                i = R.id.image;
                ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);

                if (image != null) {
                    i = R.id.message;
                    TextView message = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);

                    if (message != null) {
                        return bind(new InstructionBinding((ConstraintLayout) view, button));
                    }
                }
            }
        }

        // Reached when any lookup returned null; the message carries the resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewBinding viewBinding = this.binding;

        ((InstructionBinding) viewBinding).button.setOnClickListener(
                new ClickHandler(this, 6)
        );
    }

}
