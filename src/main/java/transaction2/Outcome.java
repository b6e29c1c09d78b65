/*
 * Signals that also serve as flow events: a move to the next step, a move to a chosen store, a
 * terminal yes/no verdict, and a numbered choice.
 */
package transaction2;

import app.flow.FlowEvent;
import app.payment2.Record;

public abstract class Outcome implements Signal, FlowEvent {

    public abstract static class Navigation extends Outcome {

        public static final class Next extends Navigation {
            static {
                new Next();
            }

            @Override
            public final String toString() {
                return "next";
            }
        }

        public static final class Stored extends Navigation {

            public final Record store;

            public Stored(Record store) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(store, "store");
                this.store = store;
            }

            @Override
            public final String toString() {
                // Renders description, id and name, e.g. "Main shop/42: Front desk".
                Record record = store;
                return record.getDescription() + "/" + record.getId() + ": " + record.getName();
            }
        }
    }

    public static final class Verdict extends Outcome implements Terminal {
        public final boolean flag;
        public final String label;

        /**
         * The label comes first and the flag second; isRequired reports the flag.
         */
        public Verdict(String string, boolean bl) {
            this.flag = bl;
            this.label = string;
        }

        @Override
        public final boolean isRequired() {
            return this.flag;
        }

        @Override
        public final String toString() {
            // Only the flag is printed, as "true" or "false"; the label is left out.
            return String.valueOf(this.flag);
        }
    }

    public static final class Indexed extends Outcome {

        public final int index;

        /**
         * The index is stored as given, with no range check.
         */
        public Indexed(int index) {
            this.index = index;
        }
    }
}
