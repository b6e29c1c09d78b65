package app.ui.base;

import androidx.lifecycle.p0_2;

import app.ui.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;

public abstract class GeneratedActivity extends BaseActivity implements pc.b_2 {
   /**
    * Volatile so the second null check sees an instance created by another thread. The manager is
    * then created at most once.
    */
   public volatile a_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public GeneratedActivity() {
      // Registered in the constructor, so the listener is in place before the context becomes
      // available.
      this.addOnContextAvailableListener(new ActivityContextListener(this));
   }

   @Override
   public final Object a() {
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new a_2(this);
            }
         }
      }
      return componentManager.a();
   }

   @Override
   public final p0_2.b_2 getDefaultViewModelProviderFactory() {
      return mc.a_2.a(
              this, super.getDefaultViewModelProviderFactory());
   }
}
