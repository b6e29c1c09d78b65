package failure.ui;

@zg.e_2(
  c = "io.renbeza.ui.common.fragment.ResultFragment",
  f = "ResultFragment.kt",
  l = {199},
  m = "showSuccess"
)
public final class ShowSuccessContinuation<T> extends zg.c_2 {

  public ResultFragment fragment;

  public int resumeFlags;

  public Object result;

  public Object value;

  public final ResultFragment resultFragment;

  public ShowSuccessContinuation(ResultFragment resultFragment, xg.d_2<? super ShowSuccessContinuation> continuation) {
    super((xg.d_2) continuation);
    this.resultFragment = resultFragment;
  }

  // Keeps the resumed value, sets the top bit of resumeFlags and re-enters
  // showSuccessAfterAnimation with this object.
  @Override
  public final Object m(Object $result) {
    this.result = $result;
    resumeFlags |= 0x80000000;
    return ResultFragment.showSuccessAfterAnimation(resultFragment, null, this);
  }
}
