package app.events;

import tg.Unit;

import xg.Continuation;

import zj.a0_2;

public interface EventDao {

    /**
     * Takes a continuation so the write can suspend rather than block the caller.
     */
    Object insert(Event event, Continuation<? super Unit> continuation);

    a0_2 observeEvents();
}
