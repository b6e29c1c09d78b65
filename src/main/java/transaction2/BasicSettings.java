/*
 * Immutable settings for one flow run: an operation, a with-stores switch, an optional store name,
 * an enabled flag, and an optional store check and retry count. Each getter returns its
 * constructor value unchanged, and toString summarises the operation and the store choice.
 */
package transaction2;

import app.sensory.PrefixedBuilder;

public final class BasicSettings implements Settings2 {
    public final Operation kind;
    public final Operation operation;
    public final boolean enabled;
    public final boolean withStores;
    public final String storeName;
    public final Boolean storeCheck;
    public final Integer retries;
    public final String stores;

    /**
     * Kind and operation both receive the same operation, and stores and storeName both receive
     * the same string, so each pair always holds equal values.
     */
    public BasicSettings(Operation operation, boolean bl, String string, boolean bl2, Boolean bl3, Integer n) {
        this.kind = operation;
        this.stores = string;
        this.operation = operation;
        this.withStores = bl;
        this.storeName = string;
        this.enabled = bl2;
        this.storeCheck = bl3;
        this.retries = n;
    }

    @Override
    public final String getStoreName() {
        return this.storeName;
    }

    @Override
    public final Operation getPrivilegeHolder() {
        return this.operation;
    }

    @Override
    public final Integer getRetries() {
        return this.retries;
    }

    @Override
    public final Boolean getStoreCheck() {
        return this.storeCheck;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder;
        String string2;
        String string3 = String.valueOf(this.kind);
        // With stores and a name, the helper builds the text from the operation, the ":stores='"
        // part, the name and a closing quote. Otherwise ":stores" or ":no-stores" follows the
        // operation's text. Without stores, the name is ignored.
        if (this.withStores) {
            if (this.storeName != null) {
                return androidx.activity.g_2.b(string3, ":stores='", this.stores, "'");
            }
            stringBuilder = PrefixedBuilder.of(string3);
            string2 = ":stores";
        } else {
            stringBuilder = PrefixedBuilder.of(string3);
            string2 = ":no-stores";
        }
        return stringBuilder.append(string2).toString();
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final boolean isWithStores() {
        return this.withStores;
    }
}
