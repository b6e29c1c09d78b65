package config.flow;

import app.flow.FlowEvent;

/**
 * An event a config flow step can await (the type an Awaiting step names, as ProcessingEvent
 * describes it).
 */
public interface Descriptor extends FlowEvent {
}
