package app.queue;

/**
 * Makes a new, empty queue per call, so nothing is shared between the queues it hands out.
 */
public interface QueueSource {
    Object createQueue();
}
