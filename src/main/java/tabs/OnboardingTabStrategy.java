package tabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab configuration of the onboarding page indicator (OnboardingFragment's progress TabLayout).
 * The tabs there are plain position dots drawn by the TabLayout itself: no text, icon or custom
 * view belongs on them, so each tab stays as TabLayoutMediator created it.
 */
public final class OnboardingTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Intentionally nothing: the indicator shows the selected position only.
    }
}
