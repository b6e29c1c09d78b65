/*
 * Single-method interface through which an object hands out a Tag.
 */
package app.tag;

public interface TagProvider {
    public Tag getTag();
}
