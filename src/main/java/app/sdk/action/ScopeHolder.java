package app.sdk.action;

import app.tag.Tag2;
import app.tag.TagProvider;

/**
 * A tag provider whose tag is assigned afterwards through setScope.
 */
public interface ScopeHolder extends TagProvider {

    void setScope(Tag2 scope);

    /** The scope set through setScope: the holder's tag. */
    default Tag2 getScope() {
        return getTag();
    }

    @Override
    Tag2 getTag();
}
