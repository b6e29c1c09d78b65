package j2;

/**
 * R8 outline class (no public library counterpart): the opening of a generated toString, a
 * StringBuilder holding the first five parts, which the caller keeps appending to.
 */
public final class a_2 {

    private a_2() {
    }

    public static StringBuilder a(String first, Object second, String third, Object fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }
}
