// Stand-in for androidx.security.crypto.EncryptedSharedPreferences (androidx.security:security-crypto,
// not served by the registry): only the members the app calls, over a plain private SharedPreferences
// file of the same name. Nothing is encrypted. The editor keeps the library's R8 name b_2, which the
// app casts to.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class EncryptedSharedPreferences implements SharedPreferences {

    private final SharedPreferences delegate;

    private EncryptedSharedPreferences(SharedPreferences delegate) {
        this.delegate = delegate;
    }

    /**
     * Opens the preferences file of the given name; the key alias and the two scheme codes are
     * checked but not used.
     */
    public static EncryptedSharedPreferences create(String fileName, String masterKeyAlias, Context context,
                                                    int keyScheme, int valueScheme) {
        if (fileName == null || masterKeyAlias == null || context == null) {
            throw new IllegalArgumentException("fileName, masterKeyAlias and context are required");
        }
        return new EncryptedSharedPreferences(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }

    @Override
    public Map<String, ?> getAll() {
        return delegate.getAll();
    }

    @Override
    public String getString(String key, String defValue) {
        return delegate.getString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return delegate.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return delegate.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return delegate.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return delegate.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return delegate.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return delegate.contains(key);
    }

    @Override
    public b_2 edit() {
        return new b_2(delegate.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * The editor of these preferences.
     */
    public static final class b_2 implements SharedPreferences.Editor {
        private final SharedPreferences.Editor editor;

        b_2(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        @Override
        public b_2 putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        @Override
        public b_2 putStringSet(String key, Set<String> values) {
            editor.putStringSet(key, values);
            return this;
        }

        @Override
        public b_2 putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        @Override
        public b_2 putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        @Override
        public b_2 putFloat(String key, float value) {
            editor.putFloat(key, value);
            return this;
        }

        @Override
        public b_2 putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        @Override
        public b_2 remove(String key) {
            editor.remove(key);
            return this;
        }

        @Override
        public b_2 clear() {
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
