/*
 * Injection entry point that HiltFragment calls on first attach, with FailureDialogFragment.
 */
package failure.ui;

public interface ComponentInjector {
   void inject(FailureDialogFragment fragment);
}
