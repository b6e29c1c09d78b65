/*
 * Runs an activity's injection once, when a context first becomes available. The injected flag
 * turns repeat callbacks into no-ops, and the component from a() is cast to ActivityInjector to
 * call inject3.
 */
package app.ui.base;

import android.content.Context;

public final class ActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
   public final GeneratedActivity activity;

   public ActivityContextListener(GeneratedActivity generatedActivity) {
      this.activity = generatedActivity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      GeneratedActivity activity = this.activity;
      if (!activity.injected) {
         activity.injected = true;
         ((ActivityInjector) activity.a()).inject3();
      }
   }
}
