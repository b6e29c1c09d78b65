/*
 * Empty marker type; Client stores its logger as one and casts it to AppLogger.
 */
package io.renbeza.sam;

public interface Logger {

}
