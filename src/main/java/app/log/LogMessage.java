/*
 * A message ready to be logged: its text, its cause and its format arguments.
 */
package app.log;

public interface LogMessage {
    String getMessage();

    Throwable getCause();

    Object[] getArgs();
}
