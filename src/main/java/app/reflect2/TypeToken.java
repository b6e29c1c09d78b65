package app.reflect2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.reflect.TypeUtil;

/**
 *
 * Represents a generic type {@code T}.
 *
 * @param <T> the type represented by this {@code TypeToken} instance.
 */
public class TypeToken<T> {
    /**
     * Constructs a new type literal. Derives represented class from type
     * parameter.
     *
     * <p>Clients create an empty anonymous subclass. Doing so embeds the type
     * parameter in the anonymous class's type hierarchy so we can reconstitute it
     * at runtime despite erasure.
     *
     * <p>For example, to capture {@code List<String>}, use:
     * <pre>new TypeToken<List<String>>() {}</pre>
     *
     */
    public TypeToken() {
        // A direct instantiation or a raw subclass leaves a plain Class here, with no type
        // argument to read. So this fails instead of guessing a type.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        // The anonymous subclass's first type argument is the represented type. It is
        // canonicalized so equal types compare and hash alike.
        this.type = TypeUtil.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) TypeUtil.getRawType(type);
        // The type is final, so its hash is computed once here.
        this.hash = type.hashCode();
    }

    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        // Fails with NullPointerException on a null type before any other work.
        type.getClass(); // null check
        this.type = TypeUtil.canonicalize(type);
        this.rawType = (Class<? super T>) TypeUtil.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    /**
     * The raw (non-generic) type for this type.
     */
    public final Class<? super T> rawType;

    /**
     * The type.
     */
    public final Type type;

    /**
     * The cached hash code of the type.
     */
    public final int hash;

    /**
     * Returns true if {@code o} is another {@code TypeToken} representing the
     * same type.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken<?>
                && TypeUtil.equals(type, ((TypeToken<?>)o).type);
    }

    /**
     * Returns the hash code of underlying {@code Type} instance.
     */
    @Override
    public final int hashCode() {
        return hash;
    }

    /**
     * Returns string representation of underlying {@code Type} instance.
     */
    @Override
    public final String toString() {
        return TypeUtil.typeToString(type);
    }

}
