/*
 * Defines the contract for handlers that the formatter calls to turn a pattern and its parameters
 * into a text cell. Default helpers drop null parameters, report whether any parameter is non-null
 * and reject unsupported variables. Failures go through the nested Failures helpers, which throw a
 * FormatterException built from the scope.
 */
package app.format;

import app.font.ReceiptFormatter;
import app.font.TextCell;
import app.layout.ReceiptLayout;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface ValueHandler<T, O, C> {

	TextCell execute(Failures<O> failures, String pattern, List<?> params);

	default Object executeAny(Formatter2.Scope scope, String pattern, List<?> params) {
		return execute(scope, pattern, params);
	}

	default List<Object> normalize(Failures<O> failures, List<?> params, List<?> members) {
		return CollectionsKt.filterNotNull(params);
	}

	default String unsupported(Failures<O> failures, C channel) {
		// The flag 2 has bit 1 clear (2 & 1 == 0), so the given message is kept. fail$default
		// always throws, so the trailing throw is never reached.
		Failures.fail$default(failures, "var not supported: " + channel, 2);
		throw null;
	}

	/**
	 * Returns 1 at the first non-null parameter and 0 otherwise, including for an empty list.
	 */
	default int hasNonNull(Formatter2.Scope scope, List<?> params) {
		for (Object param : params) {
			if (param != null) {
				return 1;
			}
		}
		return 0;
	}

	String describe(Formatter2.Scope scope);

	ReceiptFormatter.RenderState resolve(ReceiptLayout layout, int version);

	default void flush() {}

	default void onDetach() {}

	public interface Failures<O> {

		static void fail$default(Failures failures, String str, int i) {
			try {
				// Bit 1 of i requests the default message, which is the scope's string form.
				if ((i & 1) != 0) {
					str = null;
				}
				// The failures object must be a Formatter2.Scope. A ClassCastException from this
				// cast, like the FormatterException, is caught and rethrown unchanged.
				Formatter2.Scope scope = (Formatter2.Scope) failures;
				if (str == null) {
					str = scope.toString();
				}
				throw new FormatterException(scope, str, null);
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}

		/**
		 * The failure helper as the formatter calls it: same arguments and bits as
		 * {@link #fail$default}, and it always throws.
		 */
		static void fail(Failures failures, String str, int i) {
			fail$default(failures, str, i);
		}

		// Rethrows checked exceptions without declaring them.
		@SuppressWarnings("unchecked")
		static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
			throw (E) thrown;
		}
	}
}
