/*
 * Option printed by toString as its bare name, never negated at construction.
 */
package app.layout;

public class CustomFilter extends FormatOption {

    public CustomFilter(String str, int i) {
        super(i, str, false);
    }
}
