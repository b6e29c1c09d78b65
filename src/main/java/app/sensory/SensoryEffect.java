/*
 * Contract for effects: configure reads settings from a SensoryConfig, and release frees held
 * resources.
 */
package app.sensory;

public interface SensoryEffect {

    void configure(SensoryConfig sensoryConfig);

    void release();

}
