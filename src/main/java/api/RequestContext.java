package api;

import app.common2.ServerTime;
import app.sdk.action.ActionHost;
import app.tag.Tag2;

/**
 * BaseRequest casts every ActionHost it receives to this type.
 */
public interface RequestContext extends ActionHost {
    @Override
    Tag2 getTag();

    Integer getPriority();

    ServerTime getConfig2();

    int getRetryCount();
}
