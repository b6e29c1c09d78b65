package options;

import java.util.Arrays;
import java.util.List;

/**
 * A set of options whose values are read by their index (SensoryUtils.requireBoolean). A value
 * that was not set, or is set to another type, reads as null.
 */
public final class OptionSet {

    /** The values of an option set, in index order. */
    public static final class Values {
        public final List<Object> values;

        public Values(Object... values) {
            this.values = Arrays.asList(values);
        }

        /** The value at index i when it is a Boolean; null when it is absent or of another type. */
        public Boolean getBoolean(int i) {
            Object value = i >= 0 && i < this.values.size() ? this.values.get(i) : null;
            return value instanceof Boolean ? (Boolean) value : null;
        }

        @Override
        public String toString() {
            return "OptionSet.Values" + this.values;
        }
    }

    private OptionSet() {
    }
}
