/*
 * Holds the sync screen's state as an immutable pair: whether a sync is running and its optional
 * result. Equality and hashing cover both fields.
 */
package cloud;

import kotlin.jvm.internal.Intrinsics;

import app.payment2.Transaction2;

import result.AsyncResult;

import base.ViewState;

public final class CloudViewState implements ViewState {
  public final boolean isLoading;

  public final AsyncResult<Transaction2> outcome;

  public CloudViewState() {
    this(0);
  }

  /**
   * The int argument is ignored, so both no-argument routes end with isLoading false and a null
   * outcome.
   */
  public CloudViewState(int defaults) {
    this(false, null);
  }

  public CloudViewState(boolean isLoading, AsyncResult<? extends Transaction2> outcome) {
    this.isLoading = isLoading;
    // The cast only narrows the declared wildcard type and is not checked at run time.
    this.outcome = (AsyncResult<Transaction2>) outcome;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CloudViewState)) {
      return false;
    }
    CloudViewState cloudViewState = (CloudViewState) other;
    if (this.isLoading != cloudViewState.isLoading) {
      return false;
    }
    if (!Intrinsics.areEqual(this.outcome, cloudViewState.outcome)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int loading = this.isLoading ? 1 : 0;
    if (loading != 0) {
      loading = 1;
    }
    // For example, isLoading true with a null outcome hashes to 31, and isLoading false with a
    // null outcome hashes to 0.
    int result = loading * 31;
    AsyncResult<Transaction2> asyncResult = this.outcome;
    return result + (asyncResult == null ? 0 : asyncResult.hashCode());
  }

  @Override
  public final String toString() {
    return "CloudViewState(isLoading=" + this.isLoading + ", outcome=" + this.outcome + ")";
  }
}
