package app.auth;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The headers of a request being signed, kept flat as name, value, name, value. Names compare
 * without case.
 */
public final class Headers {

    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    /**
     * The last value given for name, or null.
     */
    public String get(String name) {
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) {
                return namesAndValues[i + 1];
            }
        }
        return null;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        Collections.addAll(builder.namesAndValues, namesAndValues);
        return builder;
    }

    public static final class Builder {

        public final ArrayList<String> namesAndValues = new ArrayList<>(20);

        /**
         * Adds a value for name, keeping the values already there.
         */
        public Builder add(String name, String value) {
            namesAndValues.add(name);
            namesAndValues.add(value.trim());
            return this;
        }

        /**
         * Sets name to value, dropping the values already there.
         */
        public Builder set(String name, String value) {
            removeAll(name);
            return add(name, value);
        }

        public Builder removeAll(String name) {
            for (int i = 0; i < namesAndValues.size(); i += 2) {
                if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                    namesAndValues.remove(i);
                    namesAndValues.remove(i);
                    i -= 2;
                }
            }
            return this;
        }

        public Headers build() {
            return new Headers(namesAndValues.toArray(new String[0]));
        }
    }
}
