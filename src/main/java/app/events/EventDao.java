/*
 * Contract for saving one Event as a suspending call and observing every stored Event.
 */
package app.events;



import kotlinx.coroutines.flow.Flow;

public interface EventDao {

    Object insert(Event event, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Flow<java.util.List<Event>> observeEvents();
}
