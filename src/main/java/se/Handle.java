package se;

import task.Promise;

/**
 * Handle of a store query of the config client: the request started in the background
 * (app.async.AsyncResult), or the no-op handle of a request refused by the privilege check
 * (app.core.NoopObserver), whose callback already got the error.
 */
public interface Handle extends Promise {
}
