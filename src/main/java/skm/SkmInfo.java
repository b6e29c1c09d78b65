package skm;

import io.renbeza.skm.KeyCheckValueData;
import io.renbeza.skm.SessionKeyData;
import java.util.Arrays;

/**
 * The session keys SKM derived for one payment (SessionKeyManager's onKeysDeriveSuccess): the
 * key set of the cancellation interface, the two key sets of the sale (front-end and merchant
 * interface) and the check values of the PIN and kernel keys. They travel to the backend as the
 * transaction's partner security data and are wiped once the request is logged.
 */
public final class SkmInfo {
    public final SessionKeyData cancellationKeys;
    public final SessionKeyData saleFeKeys;
    public final SessionKeyData saleMiKeys;
    public final KeyCheckValueData kcv;

    public SkmInfo(SessionKeyData cancellationKeys, SessionKeyData saleFeKeys, SessionKeyData saleMiKeys, KeyCheckValueData kcv) {
        this.cancellationKeys = cancellationKeys;
        this.saleFeKeys = saleFeKeys;
        this.saleMiKeys = saleMiKeys;
        this.kcv = kcv;
    }

    /** Overwrites every key byte with zeros; the check values are kept. */
    public final void wipe() {
        wipe(this.cancellationKeys);
        wipe(this.saleFeKeys);
        wipe(this.saleMiKeys);
    }

    private static void wipe(SessionKeyData keys) {
        if (keys == null) {
            return;
        }
        byte[][] parts = {keys.pubKeyOwnerId, keys.encKey, keys.encSrand, keys.TCkey, keys.TCkey_2, keys.PINkey,
                keys.sendMACKey, keys.sendMACKey_2, keys.recMACKey, keys.recMACKey_2};
        for (byte[] part : parts) {
            if (part != null) {
                Arrays.fill(part, (byte) 0);
            }
        }
    }

    @Override
    public final String toString() {
        // Key material is never printed.
        return "SkmInfo(keys=" + (this.cancellationKeys != null) + "/" + (this.saleFeKeys != null) + "/" + (this.saleMiKeys != null) + ")";
    }
}
