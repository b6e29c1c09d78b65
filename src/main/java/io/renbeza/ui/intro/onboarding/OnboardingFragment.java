/*
 * Shows the onboarding pager: it inflates a layout with a button, a tab indicator and a view
 * pager, fills the pager with pages built from three resource arrays, and links the tabs to the
 * pager. Its view model comes from a lazy that resolves through suppliers sharing one owner lazy,
 * and that owner is the fragment itself. The adapter outlives each view and is set on every new
 * pager in onViewCreated. The tab mediator is detached when the view lifecycle is destroyed.
 */
package io.renbeza.ui.intro.onboarding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import binding.OnboardingBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.clicks.ClickDispatcher;



import io.renbeza.ui.intro.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.onboarding.OnboardingAdapter;
import app.onboarding.OnboardingPage;
import app.onboarding.ViewBindingFragment;

import tabs.OnboardingTabStrategy;

import kotlin.LazyKt;

import app.payment.ui.DialogUtilsKt;

public final class OnboardingFragment extends ViewBindingFragment<OnboardingBinding> {

    public static final int INITIAL_INDEX = 0;

    /**
     * Created once with the fragment rather than once per view, so the same adapter is attached to
     * each pager built in onViewCreated.
     */
    public final OnboardingAdapter pagerAdapter;

    public final Lazy viewModel;

    public OnboardingFragment() {
        // The view model store owner is resolved once and shared by all producers
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // NONE mode computes the owner once on first read with no locking, so reads must stay on a
        // single thread.
        Lazy ownerLazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new StoreOwnerSupplier(fragmentSupplier));
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class),
                new ViewModelStoreSupplier(ownerLazy), new CreationExtrasSupplier(ownerLazy),
                new FactorySupplier(this, ownerLazy));
        pagerAdapter = new OnboardingAdapter();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_onboarding, viewGroup, false);
        int i = R.id.button;
        // Children are checked in order. i holds the id tried last, so the exception names the
        // first missing view.
        MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (materialButton != null) {
            i = R.id.progress;
            TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (tabLayout != null) {
                i = R.id.view_pager;
                ViewPager2 viewPager2 = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                if (viewPager2 != null) {
                    return bind(new OnboardingBinding((ConstraintLayout) inflate, materialButton, tabLayout, viewPager2));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context titleContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(titleContext, "requireContext()");
        String[] titles = DialogUtilsKt.getStringArrayRes(titleContext, R.array.on_boarding_title_array);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The drawable array is read as a typed array so each entry can be loaded as a Drawable.
        // The typed array is released by recycle after the loop.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.on_boarding_drawable_res_array);
        Intrinsics.checkNotNullExpressionValue(typedArray, "resources.obtainTypedArray(resId)");
        int length = typedArray.length();
        ArrayList drawables = new ArrayList<>(length);
        for (int index = 0; index < length; index++) {
            // An entry with no value aborts the whole screen setup with an
            // IllegalArgumentException rather than leaving a gap in the list.
            if (!typedArray.hasValue(index)) {
                throw new IllegalArgumentException("Attribute not defined in set.");
            }
            Drawable drawable = typedArray.getDrawable(index);
            Intrinsics.checkNotNull(drawable);
            drawables.add(drawable);
        }
        typedArray.recycle();
        Context descriptionContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(descriptionContext, "requireContext()");
        String[] descriptions = DialogUtilsKt.getStringArrayRes(descriptionContext, R.array.on_boarding_description_array);
        // Only two pages are built, from index 0 and index 1 of each array. Each array needs at
        // least two entries or this throws an index exception, and any entries past index 1 are
        // ignored. For example, three titles, two drawables and two descriptions still give
        // exactly two pages.
        List pages = kotlin.collections.CollectionsKt.listOf(new OnboardingPage[]{new OnboardingPage(titles[0], (Drawable) drawables.get(0), descriptions[0]), new OnboardingPage(titles[1], (Drawable) drawables.get(1), descriptions[1])});
        ViewBinding viewBinding = this.binding;
        // The binding field must hold a view by this point; a null here throws at once instead of
        // failing later on a field access.
        Intrinsics.checkNotNull(viewBinding);
        OnboardingBinding onboardingBinding = (OnboardingBinding) viewBinding;
        ViewPager2 viewPager = onboardingBinding.viewPager;
        // The pager gets the adapter created in the constructor. On a recreated view the same
        // adapter is reused and the list is submitted again.
        viewPager.setAdapter(this.pagerAdapter);
        this.pagerAdapter.submitList(pages);

        // Link the tab indicator to the pager
        TabLayout progress = onboardingBinding.progress;
        // OnboardingTabStrategy configures each tab as the mediator creates it, one tab per
        // adapter item.
        TabLayoutMediator mediator = new TabLayoutMediator(progress, viewPager, new OnboardingTabStrategy());
        // Page swipes move the selected tab. Tab taps scroll the pager, with smooth scrolling
        // enabled by the true flag.
        // The observer rebuilds the tabs whenever the adapter's data changes, so later list
        // updates such as the submitList above are reflected in the indicator.
        // Places the indicator on the pager's current item with no offset, for example item 0 on
        // first display.
        mediator.attach();
        // The observer is tied to the view lifecycle, not the fragment's, so it is added once per
        // view. On ON_DESTROY it detaches the mediator, which drops the mediator's listeners on
        // the pager and adapter before the view goes away.
        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    mediator.detach();
                }
            }
        });

        // The button's click is handed to a dispatcher built with the binding and this fragment.
        onboardingBinding.button.setOnClickListener(new ClickDispatcher(1, onboardingBinding, this));
    }

}
