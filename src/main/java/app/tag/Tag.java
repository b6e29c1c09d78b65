/*
 * Contract for a named tag with a base name and withVersion; withName and withNumber call
 * withVersion with null for the other argument.
 */
package app.tag;

import app.common2.Named;

public interface Tag
extends Named {
    public String baseName();

    public LanguageTag withVersion(String name, Integer number);

    default public Tag withName(String string) {
        return this.withVersion(string, null);
    }

    default public Tag withNumber(int n) {
        return this.withVersion(null, n);
    }

    @Override
    public String getName();
}
