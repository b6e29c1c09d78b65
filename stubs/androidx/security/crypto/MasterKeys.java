// Stand-in for androidx.security.crypto.MasterKeys (androidx.security:security-crypto, not served by
// the registry): only the members the app calls. No key is generated; the alias is the library's.
package androidx.security.crypto;

public final class MasterKeys {

    /** Stands for the library's AES-256 GCM key specification. */
    public static final String AES256_GCM_SPEC = "AES256_GCM";

    private static final String MASTER_KEY_ALIAS = "_androidx_security_master_key_";

    private MasterKeys() {
    }

    /**
     * The alias of the master key made with the given specification.
     */
    public static String getOrCreate(String keyGenParameterSpec) {
        if (keyGenParameterSpec == null) {
            throw new IllegalArgumentException("keyGenParameterSpec");
        }
        return MASTER_KEY_ALIAS;
    }
}
