package app.core;

public final class QueryBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.internal.Ref.BooleanRef options;
    public final kotlin.jvm.internal.Ref.ObjectRef<String> query;

    public QueryBuilder(kotlin.jvm.internal.Ref.BooleanRef options, kotlin.jvm.internal.Ref.ObjectRef<String> query) {
        super(2);
        this.options = options;
        this.query = query;
    }

    @Override
    public final Object invoke(Object input, Object value) {
        String key = (String) input;
        if (value != null) {
            // When options.a is set, keys get the "zpy_" prefix unless they already start with it.
            if (this.options.element && !kotlin.text.StringsKt.startsWith(key, "zpy_", false)) {
                key = j.f_2.a("zpy_", key);
            }
            String current = this.query.element;
            // The key is skipped if "key=" already appears anywhere in the query text, so the
            // first value for a key wins.
            boolean isDuplicate = (current != null ? kotlin.text.StringsKt.indexOf(current, j.f_2.a(key, "="), 0, false) : -1) != -1;
            if (!isDuplicate) {
                kotlin.jvm.internal.Ref.ObjectRef<String> holder = this.query;
                holder.element = holder.element + "&" + key + "=" + value;
            }
        }
        // A null value adds nothing and returns null.
        return value != null ? value.toString() : null;
    }
}
