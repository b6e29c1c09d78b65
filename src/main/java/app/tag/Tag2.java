package app.tag;

/**
 * A tag that can also be marked with a prefix, such as the attempt of a call ("R2") on the same base
 * tag. Every tag the generator makes ({@link LanguageTag}) is one.
 */
public interface Tag2 extends Tag {
    Tag2 withPrefix(String prefix);
}
