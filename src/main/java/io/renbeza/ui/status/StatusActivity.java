package io.renbeza.ui.status;

/**
 * The device-status screen as the navigator starts it: the screen itself (view model, Compose
 * content, the nine actions) is app.status.StatusActivity; the mobile and tablet variants in
 * Companion are the activities started.
 */
public abstract class StatusActivity extends app.status.StatusActivity {

    public static final class Companion {
        private Companion() {
        }

        /**
         * Empty subclass of StatusActivity; all behaviour is inherited unchanged.
         */
        public static final class MobileStatusActivity extends StatusActivity {}

        /**
         * Empty subclass of StatusActivity; all behaviour is inherited unchanged.
         */
        public static final class TabletStatusActivity extends StatusActivity {}
    }
}
