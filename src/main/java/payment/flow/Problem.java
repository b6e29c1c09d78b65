/*
 * Errors that can also be fed to a flow as input: either a plain message, or a character buffer
 * with its source, path and hint.
 */
package payment.flow;

import app.flow.FlowInput;

public abstract class Problem implements Fault, FlowInput {
    public static final class Message2 extends Problem {
        public final String message;

        public Message2(String message) {
            this.message = message;
        }

        @Override
        public final String toString() {
            // String.valueOf makes a null message print as "null" instead of throwing.
            return String.valueOf(this.message);
        }
    }

    public static final class CharsProblem extends Problem {
        /**
         * The array is stored as given rather than copied, so later changes the caller makes to it
         * show through here.
         */
        public final char[] chars;
        public final String hint;
        public final Object source;
        public final String path;

        public CharsProblem(char[] chars, Object source, String path, String hint) {
            this.chars = chars;
            this.source = source;
            this.path = path;
            this.hint = hint;
        }

        public enum Verdict {
            FIRST, INVALID, FAILURE
        }
    }
}
