package app.di;

import androidx.activity.result.ActivityResultCallback;

/**
 * Forwards each result to the wrapped callback unchanged. hashCode is that callback's hash, and
 * equals matches only other adapters of both interfaces, comparing wrapped callbacks.
 */
public final class ResultCallbackAdapter implements ActivityResultCallback, eh.f_2 {
    public final dh.l_2 callback;

    public ResultCallbackAdapter(dh.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final tg.a_2<?> a() {
        return this.callback;
    }

    @Override
    public void onActivityResult(Object result) {
        this.callback.T(result);
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (other instanceof ActivityResultCallback && other instanceof eh.f_2) {
            result = eh.j_2.b(this.a(), ((eh.f_2)other).a());
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return this.a().hashCode();
    }
}
