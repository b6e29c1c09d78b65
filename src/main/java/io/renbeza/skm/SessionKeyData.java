/*
 * Plain holder for one key set: a public-key index, an owner ID and several byte-array key fields,
 * all public and set directly by callers.
 */
package io.renbeza.skm;

public class SessionKeyData {
    public byte pubKeyIndex;
    public byte[] pubKeyOwnerId;
    public byte[] encKey;
    public byte[] encSrand;
    public byte[] TCkey,TCkey_2;
    public byte[] PINkey;
    public byte[] sendMACKey,sendMACKey_2;
    public byte[] recMACKey,recMACKey_2;
}
