package app.core;

import app.common2.Named;

/**
 * Adds no members and only combines Named with Disposable.
 */
public interface Lifecycle extends Named, Disposable {

}
