/*
 * Receives a cancellation result fragment for member injection.
 */
package app.cancellation;

import io.renbeza.ui.cancellation.result.CancellationResultFragment;

public interface ResultFragmentInjector {

    void inject(CancellationResultFragment fragment);

}
