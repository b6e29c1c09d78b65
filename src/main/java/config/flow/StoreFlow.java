package config.flow;

import app.log.RichLogger;

/**
 * What StoreResultHandler needs from the worker whose flow looks a store up: the logger its
 * result lines go to (null when it has none).
 */
public interface StoreFlow {
    RichLogger getLogger();
}
