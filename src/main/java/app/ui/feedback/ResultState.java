/*
 * The three states a result can be in: in progress, failed or succeeded.
 */
package app.ui.feedback;

public enum ResultState {

    PROGRESS,

    FAILURE,

    SUCCESS
}
