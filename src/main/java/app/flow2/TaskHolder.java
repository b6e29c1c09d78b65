/*
 * Gives access to the task an object belongs to.
 */
package app.flow2;

public interface TaskHolder {

    Task2<?, ?> getTask();
}
