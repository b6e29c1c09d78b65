/*
 * Injection contract that the fragment's generated component is expected to implement.
 */
package ui.config2;

import io.renbeza.ui.config.result.ConfigResultFragment;

public interface ConfigResultInjector {
    void inject(ConfigResultFragment fragment);
}
