/*
 * A component interface whose single method InjectableFragment calls once, on the first attach.
 */
package ui.instruction.hilt;

public interface Injector {
    void inject6();
}
