/*
 * Long-press handler that opens the failure dialog for one Failure on behalf of a ResultFragment,
 * through that fragment's parent fragment manager.
 */
package failure.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import failure.Failure;

public final class ResultLongClickListener implements View.OnLongClickListener {

  public final ResultFragment fragment;
  public final Failure failure;

  public ResultLongClickListener(ResultFragment fragment, Failure failure) {
    this.fragment = fragment;
    this.failure = failure;
  }

  @Override public final boolean onLongClick(View view) {
    ResultFragment this_ = fragment;
    final Failure failure = this.failure;

    // Both captured values must be non-null; these checks throw otherwise.
    Intrinsics.checkNotNullParameter(this_, "this$0");
    Intrinsics.checkNotNullParameter(failure, "$failure");

    kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> resultCallback = FailureDialogFragment.resultCallback;
    final FragmentManager fm = this_.getParentFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fm, "parentFragmentManager");
    FailureDialogFragment.FailureDialogLauncher.show(fm, failure, new ResultFragment.OnFailureDialogShown(this_));

    // Returning true marks the long press as consumed, so no regular click follows it.
    return true;
  }

}
