/*
 * RecyclerView list adapter that shows OnboardingPage items, each one as an inflated
 * item_onboarding row with a headline, an image and a message. onCreateViewHolder inflates the
 * row, binds its three child views by ID into an ItemOnboardingBinding, and stores that binding in
 * a PageViewHolder. onBindViewHolder then copies the page at the given position into those views.
 * PageDiffCallback uses full equality for both item identity and contents, so a page with any
 * changed field is treated as removed and replaced rather than updated in place.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.onboarding.databinding.ItemOnboardingBinding;


import io.renbeza.ui.intro.R;

public final class OnboardingAdapter extends ListAdapter {

    public OnboardingAdapter() {
        super(PageDiffCallback.INSTANCE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding, parent, false);

        // id is updated before each lookup, so when a child is missing the error below names the
        // first view that was not found.
        int id = R.id.headline;
        var headline = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (headline != null) {
            id = R.id.image;
            var image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = R.id.message;
                var message = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (message != null) {
                    // The root is cast to ConstraintLayout, so the root of the layout must be one.
                    var binding = new ItemOnboardingBinding((ConstraintLayout) view, headline, image, message);
                    return new PageViewHolder(binding);
                }
            }
        }

        // Reached only when a child view lookup returned null; the message ends with the resource
        // name of the id that failed.
        var name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var viewHolder = (PageViewHolder) holder;
        // getItem is cast to OnboardingPage, so the submitted list must hold only pages.
        var page = (OnboardingPage) getItem(position);
        var binding = viewHolder.binding;
        binding.headline.setText(page.title);
        binding.image.setImageDrawable(page.drawable);
        binding.message.setText(page.description);
    }

    public static final class PageDiffCallback extends DiffUtil.ItemCallback {

        public static final PageDiffCallback INSTANCE = new PageDiffCallback();

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            return kotlin.jvm.internal.Intrinsics.areEqual((OnboardingPage) oldItem, (OnboardingPage) newItem);
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            return kotlin.jvm.internal.Intrinsics.areEqual((OnboardingPage) oldItem, (OnboardingPage) newItem);
        }
    }

    public static final class PageViewHolder extends RecyclerView.ViewHolder {

        public final ItemOnboardingBinding binding;

        public PageViewHolder(ItemOnboardingBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
