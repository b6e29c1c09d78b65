package failure.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import eh.j_2;

import failure.Failure;

public final class ResultLongClickListener implements View.OnLongClickListener {

  public final ResultFragment fragment;
  public final Failure failure;

  public ResultLongClickListener(ResultFragment fragment, Failure failure) {
    this.fragment = fragment;
    this.failure = failure;
  }

  /**
   * Opens the failure dialog for this listener's failure on the parent fragment manager; returning
   * true consumes the long click.
   */
  @Override public final boolean onLongClick(View view) {
    ResultFragment this_ = fragment;
    final Failure failure = this.failure;
    int PLACEHOLDER_ID = ResultFragment.PLACEHOLDER_ID;

    j_2.g(this_, "this$0");
    j_2.g(failure, "$failure");

    dh.l_2<? super Boolean, tg.o_2> resultCallback = FailureLauncher.resultCallback;
    final FragmentManager fm = this_.getParentFragmentManager();
    j_2.f(fm, "parentFragmentManager");
    FailureLauncher.Companion.show(fm, failure, new ResultFragment.OnFailureDialogShown(this_));

    return true;
  }

}
