package app.infoscreen;

import io.renbeza.ui.main.info.InfoFragment;

/**
 * An interface for an injector of a InfoFragment
 */
public interface InfoFragmentInjector {

    /**
     * Injects the members of the given InfoFragment
     */
    void inject(InfoFragment fragment);

}
