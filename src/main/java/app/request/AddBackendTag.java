/*
 * Fills the tag map for scheduled work. It runs an optional configure step with the stored event
 * and the map, then writes Deployment.BACKEND under a fixed integer key.
 */
package app.request;

import java.util.Map;

import app.payment2.Deployment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Adds the backend marker tag. */
public final class AddBackendTag extends Lambda<Unit> implements Function1<Map<Integer, Object>, Unit> {

    public final Function2<Object, Map<Integer, Object>, Unit> configure;
    public final Timed event;

    public AddBackendTag(Function2<Object, Map<Integer, Object>, Unit> configure, Timed event) {
        super(1);
        this.configure = configure;
        this.event = event;
    }

    @Override
    public final Unit invoke(Map<Integer, Object> tags) {
        Function2<Object, Map<Integer, Object>, Unit> configure = this.configure;
        // A null configure is skipped, and the marker is still written.
        if (configure != null) {
            configure.invoke(this.event, tags);
        }
        // This put comes after configure, so it overwrites anything configure stored under the
        // same key.
        tags.put(546630987, Deployment.BACKEND);
        return Unit.INSTANCE;
    }
}
