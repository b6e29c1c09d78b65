package common

import android.os.Handler
import android.os.Looper

/** The main (UI) thread, for work that must run there, such as process lifecycle observers. */
object MAIN {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs [block] on the main thread: at once when the caller is already on it, else posted to
     * the main looper. Bit 1 of [flags] always posts, so the block runs after the caller returns.
     */
    operator fun invoke(flags: Int, block: () -> Unit) {
        if (flags and 1 == 0 && Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            handler.post(block)
        }
    }
}
