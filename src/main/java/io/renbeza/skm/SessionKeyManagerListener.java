/*
 * Listener interface with no members; the SessionKeyManager constructor takes an instance of it.
 */
package io.renbeza.skm;

public interface SessionKeyManagerListener {
}
