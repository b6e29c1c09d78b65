/*
 * Keeps handlers in three insertion-ordered maps keyed by a class token, plus one tracker shared
 * by every entity it creates. register fills the maps, and create builds a ManagedEntity around a
 * task. In that entity, StoreContext reads the primary and secondary maps and FlowStoreImpl reads
 * the primary and fallback maps. Both share one SharedCallback and run over a new HandlerScope on
 * the shared tracker.
 */
package app.bravilin;

import app.flow.FlowAction;

import app.logging.NoopAnalytics;

import callback.SharedCallback;

import app.flow2.Context2;
import app.flow2.TaskBase;

import app.font.FontUtils;

import app.core.HandlerThreadHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.LinkedHashMap;

public final class Registry<M extends Context2, A extends FlowAction, O extends TaskBase<M, A>> {

  public final NoopAnalytics pool = new NoopAnalytics(6);

  public final HandlerThreadHolder tracker = new HandlerThreadHolder();
  public final LinkedHashMap primaryHandlers = new LinkedHashMap<>();
  public final LinkedHashMap secondaryHandlers = new LinkedHashMap<>();
  public final LinkedHashMap fallbackHandlers = new LinkedHashMap<>();

  public static ManagedEntity create(Registry registry, TaskBase task) {
    LinkedHashMap fallback = registry.fallbackHandlers;
    HandlerThreadHolder tracker = registry.tracker;
    // Each call makes its own scope, so every entity gets its own job and executor thread.
    HandlerScope scope = new HandlerScope(tracker);
    SharedCallback callback = new SharedCallback(null, 9);
    return new ManagedEntity<>(
        task,
        new StoreContext<>(task, registry.primaryHandlers, registry.secondaryHandlers, callback, null),
        new FlowStoreImpl<>(task, registry.primaryHandlers, fallback, callback, scope),
        null,
        scope);
  }

  /** Registers the given handlers for {@code token}; bits of {@code mask} mark omitted arguments. */
  public static void register(
      Registry registry,
      kotlin.reflect.KClass token,
      Function3 primary,
      Function2 secondary,
      Function3 fallback,
      Function3 fallbackErrorHandler,
      Function1 emit,
      int mask) {
    // Each set bit drops one argument, and bit 1 is never tested. For example, a mask of 0x28
    // clears fallback and emit, so only primary and secondary can be stored.
    if ((mask & 2) != 0) {
      primary = null;
    }
    if ((mask & 4) != 0) {
      secondary = null;
    }
    if ((mask & 8) != 0) {
      fallback = null;
    }
    if ((mask & 0x10) != 0) {
      fallbackErrorHandler = null;
    }
    if ((mask & 0x20) != 0) {
      emit = null;
    }
    // Null handlers are skipped, so passing null keeps an earlier registration for the same token,
    // while a non-null handler replaces it.
    if (primary != null) {
      registry.primaryHandlers.put(token, primary);
    }
    if (secondary != null) {
      registry.secondaryHandlers.put(token, secondary);
    }
    if (fallback != null) {
      // The error handler and emit are kept only inside this Produce, so without a fallback they
      // are dropped.
      Produce listener = new Produce<>(fallback, fallbackErrorHandler, emit);
      registry.fallbackHandlers.put(token, listener);
    }
  }

  @Override
  public final String toString() {
    return FontUtils.describeWithArgs(this,
        new Object[] {primaryHandlers, secondaryHandlers, fallbackHandlers}, false);
  }
}
