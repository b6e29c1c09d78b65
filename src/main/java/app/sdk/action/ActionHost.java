/*
 * Describes the object an action runs against: a named, tagged, disposable source of a store and a
 * config, whose logger is derived from the config's logger.
 */
package app.sdk.action;

import api.ApiMarker;
import api.BaseRequest;
import app.common2.Named;
import app.log.LoggerProvider;
import app.core.Disposable;
import app.log.LoggerProvider;
import app.log.RichLogger;
import app.tag.TagProvider;
import log.Logger;

public interface ActionHost extends Named, TagProvider, Disposable, LoggerProvider {

    BaseRequest getStore();

    ApiMarker getConfig();

    @Override
    default RichLogger getLogger() {
        // The config must implement LoggerProvider and return a Logger; the result is that logger
        // tagged with getName().
        return ((Logger) ((LoggerProvider) getConfig()).getLogger()).withTag(getName());
    }

    @Override
    String getName();
}
