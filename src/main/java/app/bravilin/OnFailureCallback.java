/*
 * Failure callback for a managed component. If the component has a logger that accepts level 2, it
 * logs the component at that level, then it clears the channels of the component's registry.
 */
package app.bravilin;

import app.flow.FlowAction;

import app.flow2.Context2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import log.LogRecord;
import app.log.RichLogger;

import logging.LogMessage;

public final class OnFailureCallback
    extends Lambda<Unit>
    implements Function1<Throwable, Unit> {

  public final ManagedEntity<Context2, FlowAction> component;

  public OnFailureCallback(ManagedEntity component) {
    super(1);
    this.component = component;
  }

  @Override
  public final Unit invoke(Throwable t) {
    final ManagedEntity<Context2, FlowAction> m = this.component;
    RichLogger fm = m.logger;
    if (fm != null && fm.isLoggable(2)) {
      LogMessage message = fm.buildMessage(new Object[]{m}, "__F9CDA91A46A71644C55418ABCE9FDA0609891485D80B7900755092A57611AB99__%s");
      // A LogRecord goes to logRecord and any other non-null message goes to logValue; a null
      // message is not logged.
      if (message instanceof LogRecord) {
        fm.logRecord(2, message, fm.getPrefix());
      } else if (message != null) {
        fm.logValue(2, message, fm.getPrefix());
      }
    }
    // The channels are cleared even when nothing was logged.
    this.component.registry.channels.clear();

    return Unit.INSTANCE;
  }
}
