/*
 * A bound reference to StoreContext.reduce that the store calls with the current model and an
 * action, and which returns the next model. The thread is renamed while the call runs. A
 * ReducibleAction is applied first, and a final model stops there. A reducer and an optional guard
 * are then looked up by the action's class, and duplicate dispatches are skipped. When the reducer
 * yields a new model, state transitions are logged with their elapsed time. A final result
 * releases the token, finalises the model and checks that the states agree. Other results check
 * the token and are stored in StoreContext.state.
 */
package app.bravilin;

import app.common2.ThreadUtils;
import dsl.ElementFactory;
import app.error.AppError;
import app.flow.FlowAction;
import app.flow.FlowResult;
import app.flow.FlowStateFlags;
import app.flow.ReducibleAction;
import app.flow2.Context2;
import app.flow2.Mode;
import app.font.FontUtils;
import app.payment2.Deployment;
import app.log.LogRecord;
import app.log.RichLogger;
import app.sam.TokenHandle;
import app.layout.CoreUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import log.LogMessage;

/**
 * The receiver is the StoreContext whose maps, logger, scope, lastUpdate and state every call
 * reads and writes.
 */
public final class ReduceFunction extends FunctionReferenceImpl implements Function2 {
   public ReduceFunction(StoreContext receiver) {
      // Only reflective name and signature metadata is passed here; invoke below calls no
      // reflection and does all the work inline.
      super(2, receiver, StoreContext.class, "reduce",
            "reduce$sdk_minified(Lio/renbeza/sdk/internal/flow/FlowModel;Lio/renbeza/sdk/flow/FlowAction;)Lio/renbeza/sdk/internal/flow/FlowModel;",
            0);
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Context2 model = (Context2) first;
      FlowAction action = (FlowAction) second;
      StoreContext context = (StoreContext) this.receiver;
      // Computed once, before reducing. It gates only the final-state log and the guard-rejection
      // log; every other log checks only the logger's level.
      boolean shouldLog = ElementFactory.shouldLog(action, context.logger);
      String actionText = action.toString();
      ManagedEntity entity = (ManagedEntity) model.getEntity();
      // The thread takes the reduce-action name for the whole call. Every return path, including
      // those inside catch blocks, passes through the finally block.
      String previousThreadName = ThreadUtils.setThreadNameOrDefault(ActionNames.getReduceAction(), null, false, 6);
      // Lookups below use this exact runtime class as the map key, so an action whose class is a
      // subclass of a registered one finds no reducer or guard.
      KClass actionClass = Reflection.getOrCreateKotlinClass(action.getClass());
      try {
         Context2 current;
         Context2 reduced;
         try {
            // Only ReducibleAction changes the model before reduction. Any other action leaves
            // reduced and current as the incoming model.
            if (action instanceof ReducibleAction) {
               reduced = model.applyAction((ReducibleAction) action);
               current = reduced;
               // This is a reference comparison: only a new model instance counts as applied. That
               // triggers the level-3 log and discards the entity's handler for this action.
               if (current != model) {
                  RichLogger logger = context.logger;
                  if (logger != null && logger.isLoggable(3)) {
                     LogMessage message = logger.buildMessage(new Object[]{actionClass.getSimpleName(), actionText},
                           "__07D9704C03B5815DBE698A7F4A68B3CC946C2814FBC4D47234F4C9549F550AC8__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                     if (message instanceof LogRecord) {
                        logger.logRecord(3, message, logger.getPrefix());
                     } else if (message != null) {
                        logger.logValue(3, message, logger.getPrefix());
                     }
                  }
                  ManagedEntity.discardHandler(entity, action);
               }
            } else {
               reduced = model;
               current = reduced;
            }
         } catch (Exception e) {
            // A failure while applying the action gives ErrorScope no model. A null answer from
            // ErrorScope keeps the incoming model.
            Context2 recovered = context.scope.handle(null, Mode.REDUCE, e, action);
            return recovered == null ? model : recovered;
         }

         FlowStateFlags state;
         Context2 next;
         try {
            // This is the state before reduction. It is kept so that the reducer's output can be
            // compared with it below to detect a transition.
            state = reduced.getState();
            // An already final model is never reduced again. It is returned as it is, and the
            // level-4 log is written only if shouldLog was set.
            if (state.getFinal()) {
               RichLogger logger = context.logger;
               if (logger == null || !shouldLog) {
                  return current;
               }
               if (logger.isLoggable(4)) {
                  LogMessage message = logger.buildMessage(new Object[]{current, actionText},
                        "__DB1F2EA1CA08EE345688D16D0AE1C32EA57E1EC3236323DD3F2239FC00C08036__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                  if (message instanceof LogRecord) {
                     logger.logRecord(4, message, logger.getPrefix());
                  } else if (message != null) {
                     logger.logValue(4, message, logger.getPrefix());
                  }
               }
               return current;
            }

            // The reducer comes from the map held in the middlewares field, keyed by the action's
            // class.
            Function2 reducer = (Function2) context.middlewares.get(actionClass);
            // With no reducer, the duplicate check is still called but its result is ignored, and
            // the model comes back unchanged.
            if (reducer == null) {
               entity.isDuplicateDispatch(action, Mode.REDUCE);
               return current;
            }

            // An optional guard may reject the action before it is reduced.
            Function3 guard = (Function3) context.reducers.get(actionClass);
            if (guard != null) {
               // The guard is called with the model, the action and Mode.REDUCE. False returns the
               // model untouched, with the level-3 log only if shouldLog was set. A null Boolean
               // fails on unboxing and goes to the catch below.
               if (!(Boolean) guard.invoke(current, action, Mode.REDUCE)) {
                  RichLogger logger = context.logger;
                  if (logger == null || !shouldLog) {
                     return current;
                  }
                  if (logger.isLoggable(3)) {
                     LogMessage message = logger.buildMessage(new Object[]{current, actionText},
                           "__616CBB0F11AF650F740F54B120BB51D3__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                     if (message instanceof LogRecord) {
                        logger.logRecord(3, message, logger.getPrefix());
                     } else if (message != null) {
                        logger.logValue(3, message, logger.getPrefix());
                     }
                  }
                  return current;
               }
            }

            // The duplicate check runs after the guard, so an action the guard rejected never
            // reaches it. A duplicate returns the model without calling the reducer.
            if (entity.isDuplicateDispatch(action, Mode.REDUCE)) {
               return current;
            }

            // At this point current equals reduced, so the reducer sees any change already made by
            // applyAction.
            next = (Context2) reducer.invoke(current, action);
         } catch (Exception e) {
            // Here ErrorScope receives the model after applyAction. A null answer still reverts to
            // the incoming model, which drops that change too.
            Context2 recovered = context.scope.handle(current, Mode.REDUCE, e, action);
            return recovered == null ? model : recovered;
         }

         try {
            // If the reducer returns the same instance, nothing changes: only a level-2 log is
            // written, and context.state is left as it was.
            if (current != next) {
               FlowStateFlags nextState = next.getState();
               // The states are compared with equals, and only a state change updates lastUpdate.
               // So elapsed is the time in milliseconds since the previous state change or since
               // the StoreContext was built. For example, lastUpdate 1000 and now 1750 logs 750.
               if (!Intrinsics.areEqual(nextState, state)) {
                  long now = System.currentTimeMillis();
                  long elapsed = now - context.lastUpdate;
                  context.lastUpdate = now;
                  boolean started;
                  // Started means a move from inactive before reduction to active after it. It
                  // marks the entity as started and raises this log from level 3 to level 4.
                  if (!reduced.getActive() && next.getActive()) {
                     started = true;
                  } else {
                     started = false;
                  }

                  if (started) {
                     entity.markStarted();
                  }

                  RichLogger logger = context.logger;
                  int level;
                  if (started) {
                     level = 4;
                  } else {
                     level = 3;
                  }

                  if (logger != null && logger.isLoggable(level)) {
                     LogMessage message = logger.buildMessage(new Object[]{state, nextState, elapsed},
                           "__8D4BC93381229D078012A97ADA190F50C375826E7AF90C527D9CDDD235024923__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%d__0E3E2E64D3AB3C55027E4DA04227D112__");
                     if (message instanceof LogRecord) {
                        logger.logRecord(level, message, logger.getPrefix());
                     } else if (message != null) {
                        logger.logValue(level, message, logger.getPrefix());
                     }
                  }
               }

               // A final state ends the flow. The result is kept only if it is valid, the token is
               // released, and the model is replaced by its final form.
               if (nextState.getFinal()) {
                  FlowResult result = next.getResult();
                  boolean valid;
                  if (result != null && result.isValid()) {
                     valid = true;
                  } else {
                     valid = false;
                  }

                  // A missing or invalid result is dropped. This only decides which of the two
                  // level-4 messages is built below; it does not change the model.
                  if (!valid) {
                     result = null;
                  }

                  TokenHandle token = next.getToken();
                  if (token != null) {
                     token.release();
                  }

                  // next is rebound to the finalised model, so the method returns the output of
                  // toFinal rather than the reducer's output.
                  Context2 finished = next.toFinal();
                  next = finished;
                  // context.state holds the finalised model before the entity is finished and
                  // before the model is passed to the host's timer scheduler for tracking.
                  context.state = finished;
                  entity.finish(entity);
                  finished.getHost().getTimer().getScheduler().track(finished);
                  RichLogger logger = context.logger;
                  if (logger != null && logger.isLoggable(4)) {
                     BraviLinProducer session = entity.currentSession();
                     // The first flag says whether the current session subscribes to APP, and the
                     // second whether it subscribes to SDK. A null session gives false for both.
                     boolean[] flags = new boolean[2];
                     boolean fromApp;
                     if (session != null && session.hasSubscription(Deployment.APP)) {
                        fromApp = true;
                     } else {
                        fromApp = false;
                     }
                     flags[0] = fromApp;
                     boolean fromSdk;
                     if (session != null && session.hasSubscription(Deployment.SDK)) {
                        fromSdk = true;
                     } else {
                        fromSdk = false;
                     }
                     flags[1] = fromSdk;
                     String flagText = FontUtils.formatFlags(flags);
                     LogMessage message;
                     // The message carries the result only when a valid one survived the check
                     // above.
                     if (result != null) {
                        message = logger.buildMessage(new Object[]{flagText, result, next, current, actionText, entity.getState()},
                              "__0D263122BC16FEE587C089E349ED07C55670060AFB9AFA07A0F5234FB9D92D840768AF055635AD80B31DD9759541E409__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__14DDE779AC50945F1F6BE7849128A546__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__4834E3632738515AE2FFB4EE06E5F91C__%s");
                     } else {
                        message = logger.buildMessage(new Object[]{flagText, next, current, actionText, entity.getState()},
                              "__0D263122BC16FEE587C089E349ED07C5D31FE5ADC96082196A231CE163199C00__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__14DDE779AC50945F1F6BE7849128A546__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__4834E3632738515AE2FFB4EE06E5F91C__%s");
                     }
                     if (message instanceof LogRecord) {
                        logger.logRecord(4, message, logger.getPrefix());
                     } else if (message != null) {
                        logger.logValue(4, message, logger.getPrefix());
                     }
                  }

                  // The finished model and its result must keep the final state.
                  if (!Intrinsics.areEqual(finished.getState(), nextState)) {
                     // If the finalised model's state differs from the reducer's final state,
                     // error 3500 is logged at level 6. Only when the two match is the result's
                     // state checked, which gives error 3510. Neither error changes the returned
                     // model.
                     String id = FontUtils.idOf(finished);
                     Integer code = 3500;
                     String detail = finished.getState() + " != " + nextState;
                     AppError error = new AppError(id, null, null, 110, code, 0, null, detail,
                           null, null, null, null, 15846);
                     context.logger.logError(6, error);
                  } else {
                     FlowResult finalResult = finished.getResult();
                     FlowStateFlags resultState;
                     if (finalResult != null) {
                        resultState = finalResult.getState();
                     } else {
                        resultState = null;
                     }

                     // A missing result counts as a mismatch, because its state is taken as null
                     // while nextState is known to be non-null.
                     if (!Intrinsics.areEqual(resultState, nextState)) {
                        String id = FontUtils.idOf(finished);
                        Integer code = 3510;
                        FlowStateFlags reportedState;
                        if (finalResult != null) {
                           reportedState = finalResult.getState();
                        } else {
                           reportedState = null;
                        }
                        String detail = reportedState + " != " + nextState;
                        AppError error = new AppError(id, null, null, 110, code, 0, null,
                              detail, null, null, null, null, 15846);
                        context.logger.logError(6, error);
                     }
                  }
               } else {
                  // This path is for a non-final model that needs a token. A missing token raises
                  // an exception, which the catch below passes to ErrorScope. An enabled token
                  // logs error 1501 at level 5, and the update still goes ahead.
                  if (next.needsToken()) {
                     TokenHandle handle = next.getToken();
                     if (handle == null) {
                        CoreUtils.createAttestationToken(FontUtils.idOf(next), 1500,
                              "__C5B1A105AC798BDA0B17492F96C779C1F16C6B561A03EB90859A460F7C28DB44__")
                              .getEmptyValue();
                        throw null;
                     }

                     if (handle.isEnabled()) {
                        AppError error = CoreUtils.createAttestationToken(FontUtils.idOf(next), 1501,
                              "__C5B1A105AC798BDA0B17492F96C779C10354304A00A3861295BE82A6B863B529__");
                        context.logger.logWithCause(5, error.getError(),
                              "__6009AFFFBDCDE0106FE70A25EAF3E186396034C3B5FE84258A30C783BD7AFFC0AD1AFDBAA83D992CE3A54718809F66F4__%s__14DDE779AC50945F1F6BE7849128A546__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__8507C124577DC4EB25D22CFC281F63C0__%s",
                              next, current, actionText, error);
                     }
                  }

                  RichLogger logger = context.logger;
                  if (logger != null && logger.isLoggable(4)) {
                     LogMessage message = logger.buildMessage(new Object[]{next, current, actionText},
                           "__BCE68E79945E539E9818E0B76ADF4B0C__%s__14DDE779AC50945F1F6BE7849128A546__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__");
                     if (message instanceof LogRecord) {
                        logger.logRecord(4, message, logger.getPrefix());
                     } else if (message != null) {
                        logger.logValue(4, message, logger.getPrefix());
                     }
                  }

                  // Only non-final changes are stored here, since the final path stored its
                  // finalised model above.
                  context.state = next;
               }
            } else {
               RichLogger logger = context.logger;
               if (logger != null && logger.isLoggable(2)) {
                  LogMessage message = logger.buildMessage(new Object[]{current, actionText},
                        "__63C9BB827DA3A2AF76830519E76B0D1D2757E90C6DFF6BA486018F1EE89F7FAF__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__");
                  if (message instanceof LogRecord) {
                     logger.logRecord(2, message, logger.getPrefix());
                  } else if (message != null) {
                     logger.logValue(2, message, logger.getPrefix());
                  }
               }
            }

            return next;
         } catch (Exception e) {
            // A failure after reduction passes the reducer's output to ErrorScope. A null answer
            // reverts to the incoming model, not to next or current.
            Context2 recovered = context.scope.handle(next, Mode.REDUCE, e, action);
            return recovered == null ? model : recovered;
         }
      } finally {
         // Restores the thread name that was active before reducing.
         ThreadUtils.setThreadNameOrDefault(previousThreadName, null, false, 6);
      }
   }
}
