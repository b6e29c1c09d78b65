@file:JvmName("Lifetimes")

package app.cache

import java.util.concurrent.TimeUnit

/**
 * The Kotlin form of the Lifetime defaults (the Java constructor's defaults bits 1 and 2): [count]
 * entries, 3 by default, kept for [maxAge] milliseconds, one hour by default.
 */
fun Lifetime(count: Int = 3, maxAge: Long = 3_600_000L): Lifetime = Lifetime(count, maxAge, TimeUnit.MILLISECONDS)
