package device

import app.payment3.Transaction2
import transaction.TransactionManager

/**
 * The native kernel module as the key rotation sees it: after the keys were rotated in native code
 * the kernel that was started with the old keys is let go, so the next start loads the new ones.
 */
object NativeModule {

    /**
     * Releases the kernel [kernels] holds. With a [config] the kernel starts again at once for it
     * (under [tag] in the log); without one the next kernel init starts it. Bit 1 of [defaults]
     * leaves the config out and bit 2 the tag, as the callers pass them.
     */
    @JvmStatic
    fun reload(kernels: TransactionManager, config: Transaction2?, tag: String?, defaults: Int) {
        synchronized(kernels) {
            val released = kernels.kernel
            kernels.kernel = null
            released?.release()
        }
        val restart = if (defaults and 1 != 0) null else config
        if (restart != null) {
            kernels.startKernel(restart, this, if (defaults and 2 != 0) null else tag)
        }
    }
}
