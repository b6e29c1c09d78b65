@file:JvmName("DisplayName")

package text

/**
 * The short form of a work name for logs and descriptions: a class name without its package
 * ("io.renbeza.sdk.LogUploadWorker" gives "LogUploadWorker"); other names stay as they are.
 */
fun displayName(name: String): String = name.substringAfterLast('.')
