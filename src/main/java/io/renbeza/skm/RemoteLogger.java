/*
 * Interface with no members; SessionKeyManager casts any logger it holds to RemoteLoggerImpl
 * before logging.
 */
package io.renbeza.skm;

public interface RemoteLogger {
}
