/*
 * Adapts a Kotlin Function1 to the AndroidX ActivityResultCallback and passes each result through
 * unchanged. Equality and hash come from the wrapped function, so two adapters around the same
 * function compare equal.
 */
package app.di;

import androidx.activity.result.ActivityResultCallback;

public final class ResultCallbackAdapter implements ActivityResultCallback, kotlin.jvm.internal.FunctionAdapter {
    public final kotlin.jvm.functions.Function1 callback;

    public ResultCallbackAdapter(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public void onActivityResult(Object result) {
        // The function's return value is ignored; a null callback throws NullPointerException here
        // and in hashCode.
        this.callback.invoke(result);
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        // Matches any object that is both a result callback and a FunctionAdapter, and compares
        // the functions they wrap.
        if (other instanceof ActivityResultCallback && other instanceof kotlin.jvm.internal.FunctionAdapter) {
            result = kotlin.jvm.internal.Intrinsics.areEqual(this.getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter)other).getFunctionDelegate());
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
