/*
 * Checks the onboarding pager's list adapter under Robolectric. A submitted list of two pages sets
 * the item count, and a holder created on a themed FrameLayout and bound at position 1 shows the
 * second page's headline, message and drawable. The adapter's diff callback is also checked: item
 * identity rests on the drawable instance as well as the texts.
 */
package app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingAdapterTest {

    /** The onboarding pager shows one row per page, each with that page's headline and message. */
    @Test
    public void pagesAreShownInOrder() {
        // The layout is inflated against a context that carries the app theme rather than the bare
        // application context.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), io.renbeza.app.R.style.Theme_Renbeza_App);
        OnboardingPage first = new OnboardingPage("Welcome", new ColorDrawable(1), "Take payments on the phone");
        OnboardingPage second = new OnboardingPage("Tap", new ColorDrawable(2), "Hold the card to the back");
        OnboardingAdapter adapter = new OnboardingAdapter();
        adapter.submitList(Arrays.asList(first, second));
        assertEquals(2, adapter.getItemCount());

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Binding position 1 makes the assertions below read the second page of the submitted
        // list.
        adapter.onBindViewHolder(holder, 1);
        OnboardingAdapter.PageViewHolder row = (OnboardingAdapter.PageViewHolder) holder;
        assertEquals("Tap", row.binding.headline.getText().toString());
        assertEquals("Hold the card to the back", row.binding.message.getText().toString());
        // ColorDrawable does not override equals, so this asserts that the page's own drawable
        // object is set on the image.
        assertEquals(second.drawable, row.binding.image.getDrawable());
    }

    /** A page with the same texts but another drawable counts as another item. */
    @Test
    public void pagesDifferByDrawable() {
        ColorDrawable drawable = new ColorDrawable(1);
        OnboardingPage page = new OnboardingPage("Welcome", drawable, "Take payments");
        OnboardingAdapter.PageDiffCallback diff = OnboardingAdapter.PageDiffCallback.INSTANCE;
        assertTrue(diff.areItemsTheSame(page, new OnboardingPage("Welcome", drawable, "Take payments")));
        // A new ColorDrawable of the same color 1 is a different instance, so items with equal
        // texts still differ.
        assertFalse(diff.areItemsTheSame(page, new OnboardingPage("Welcome", new ColorDrawable(1), "Take payments")));
    }
}
