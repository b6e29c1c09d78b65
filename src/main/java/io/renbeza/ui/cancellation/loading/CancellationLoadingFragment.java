/*
 * LoadingFragment subclass with no members; all of its behavior is inherited.
 */
package io.renbeza.ui.cancellation.loading;

import failure.ui.LoadingFragment;

public final class CancellationLoadingFragment extends LoadingFragment {

}
