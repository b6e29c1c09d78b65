package app.handling;

import app.flow2.Mode;

/**
 * Where the flow store sends the failure of one reduce or produce stage for an action. The model
 * returned replaces the current one; null keeps the current one.
 */
public interface ErrorScope {

    <M> M handle(M model, Mode mode, Exception failure, Object action);
}
