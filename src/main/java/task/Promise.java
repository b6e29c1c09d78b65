package task;

import app.async.AsyncHandle;

/**
 * What a config client call (Client2.attach, subscribe, sendStatus) gives back: the handle of the
 * request it started, which the caller may cancel or ask whether it finished.
 */
public interface Promise extends AsyncHandle {
}
