package app.sdk.action;

import app.tag.Tag2;
import app.tag.TagProvider;

/**
 * A tag provider whose tag is assigned afterwards through setScope.
 */
public interface ScopeHolder extends TagProvider {

    void setScope(Tag2 scope);

    @Override
    Tag2 getTag();
}
