package app.core;

public final class QueryBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final eh.x_2 options;
    public final eh.b0_2<String> query;

    public QueryBuilder(eh.x_2 options, eh.b0_2<String> query) {
        super(2);
        this.options = options;
        this.query = query;
    }

    @Override
    public final Object invoke(Object input, Object value) {
        String key = (String) input;
        if (value != null) {
            // When options.a is set, keys get the "zpy_" prefix unless they already start with it.
            if (this.options.a && !kotlin.text.StringsKt.startsWith(key, "zpy_", false)) {
                key = j.f_2.a("zpy_", key);
            }
            String current = this.query.a;
            // The key is skipped if "key=" already appears anywhere in the query text, so the
            // first value for a key wins.
            boolean isDuplicate = (current != null ? kotlin.text.StringsKt.indexOf(0, 6, current, j.f_2.a(key, "="), false) : -1) != -1;
            if (!isDuplicate) {
                eh.b0_2<String> holder = this.query;
                holder.a = holder.a + "&" + key + "=" + value;
            }
        }
        // A null value adds nothing and returns null.
        return value != null ? value.toString() : null;
    }
}
