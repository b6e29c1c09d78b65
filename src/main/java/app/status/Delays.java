package app.status;

import java.util.List;
import java.util.Set;

import kotlin.reflect.KClass;

/**
 * R8-merged Kotlin standard-library helpers (the class app.status.x0_2 under a readable name): each
 * member is the stdlib function it was merged from.
 */
public final class Delays {

    private Delays() {
        this.delay = 0;
    }

    /** A worker's retry delay (WorkerBase.backoff): its magnitude, negative for one-time work. */
    public final int delay;

    public Delays(int delay) {
        this.delay = delay;
    }

    /** listOf(vararg): a read-only list of the elements, in order. */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    /** listOf(element): a read-only list of one element. */
    public static <T> List<T> singletonList(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** Array.asList(): a list view over the array. */
    public static <T> List<T> asList(T[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    /** setOf(vararg): a read-only set keeping the first-seen order. */
    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }

    /** setOf(vararg), as the lazily built name sets use it. */
    @SafeVarargs
    public static <T> Set<T> of(T... elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }

    /** setOf(vararg) over a few keys. */
    @SafeVarargs
    public static <T> Set<T> toSet(T... elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }

    /** List.lastIndex: size - 1, or -1 when empty. */
    public static int lastIndex(List<?> list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }

    /** compareValues: nulls first, otherwise natural order. */
    public static int compareNames(String a, String b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    /** KClass.java. */
    public static <T> Class<T> javaClassOf(KClass<T> kClass) {
        return kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass);
    }

    /** Thrown by indexed iteration when the index passes Int.MAX_VALUE. */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
