package app.task;

import app.context.SessionHost;

/** The owner of a transaction task: the flow that names the session host it runs in. */
public interface TaskOwner {
    SessionHost getHost();
}
