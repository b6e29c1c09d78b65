/*
 * Holds a failure detail: a response value with its message, category and locale, with value and
 * message exposed again as code and text. Equality and hashing use only the value, the category
 * and the locale's language. toString returns a description that LocalizedMessageSupplier builds
 * once.
 */
package app.error;

import failure.FailureCategory;
import failure.FailureDetail;

import java.util.Locale;
import java.util.Objects;

public final class LocalizedMessage implements FailureDetail {
    /**
     * Declared as Object, but the constructor only ever sets it from a String.
     */
    public final Object value;
    public final String message;
    public final FailureCategory category;
    public final Locale locale;
    /** The value (the response code), under the name the payment context reads it by. */
    public final String code;
    /** The message text, under the name the payment context reads it by. */
    public final String text;

    public LocalizedMessage(String value, String message, FailureCategory category, Locale locale) {
        this.value = value;
        this.message = message;
        this.category = category;
        this.locale = locale;
        this.code = value;
        this.text = message;
    }
    @Override
    public Object getValue() {
        return value;
    }
    @Override
    public FailureCategory getCategory() {
        return category;
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        // Any FailureDetail can equal this one; the message and the locale's country are ignored,
        // and both locales must be non-null.
        if (!(o instanceof FailureDetail)) return false;
        if (o == this) return true;
        return Objects.equals(value, ((FailureDetail)o).getValue())
                && category == ((FailureDetail)o).getCategory()
                && Objects.equals(locale.getLanguage(), ((FailureDetail)o).getLocale().getLanguage());
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                value,
                category,
                locale.getLanguage()
        );
    }



    public final kotlin.Lazy description = kotlin.LazyKt.lazy(new LocalizedMessageSupplier(this));
    @Override
    public String toString() {
        return (String) description.getValue();
    }
}
