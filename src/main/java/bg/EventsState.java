package bg;

import app.events.Event;

import java.util.List;
import java.util.Objects;

/**
 * State of the app-events screen: the stored events, newest first, or null until the database has
 * answered for the first time.
 */
public final class EventsState {
    public final List<Event> events;

    public EventsState(List<Event> events) {
        this.events = events;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof EventsState && Objects.equals(events, ((EventsState) other).events));
    }

    @Override
    public int hashCode() {
        return events == null ? 0 : events.hashCode();
    }

    @Override
    public String toString() {
        return "EventsState(events=" + events + ")";
    }
}
