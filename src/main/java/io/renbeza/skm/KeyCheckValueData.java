/*
 * Plain holder for two byte arrays, kernel and pin, held as public fields.
 */
package io.renbeza.skm;

public class KeyCheckValueData {
    public byte[] kernel;
    public byte[] pin;
}
