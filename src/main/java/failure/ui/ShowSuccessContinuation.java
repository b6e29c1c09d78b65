/*
 * Coroutine continuation for ResultFragment.showSuccessAfterAnimation. When the suspended call
 * resumes, invokeSuspend stores the incoming result and re-enters that method with this object.
 */
package failure.ui;

@kotlin.coroutines.jvm.internal.DebugMetadata(
  c = "io.renbeza.ui.common.fragment.ResultFragment",
  f = "ResultFragment.kt",
  l = {199},
  m = "showSuccess"
)
public final class ShowSuccessContinuation<T> extends kotlin.coroutines.jvm.internal.ContinuationImpl {

  public ResultFragment fragment;

  public int resumeFlags;

  public Object result;

  public Object value;

  public final ResultFragment resultFragment;

  public ShowSuccessContinuation(ResultFragment resultFragment, kotlin.coroutines.Continuation<? super ShowSuccessContinuation> continuation) {
    super((kotlin.coroutines.Continuation) continuation);
    this.resultFragment = resultFragment;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    resumeFlags |= 0x80000000;
    return resultFragment.showSuccessAfterAnimation(null, this);
  }
}
