/*
 * Loads a language table from a bundled raw JSON resource once, at construction, and keeps it in a
 * map keyed by the JSON object's top-level keys. The constructor reads the whole resource as UTF-8
 * text and parses it. It turns each entry into a Language holding a display name, a code, a font
 * family, font names and a TextOptionData with three texts. Any failure while reading or parsing
 * leaves the constructor unwrapped through rethrow, so the map is assigned only when every entry
 * parsed. Language and TextOptionData are value types with field-wise equality, hashing and string
 * forms.
 */
package app.sensory;

import android.content.Context;
import android.util.Log;

import com.pelvinex.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONObject;

public final class LanguageCache {
    /**
     * Keys are the top-level JSON keys, which the code does not compare with each entry's own code
     * field.
     */
    public final HashMap<String, Language> languages;

    public LanguageCache(Context context){
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // The raw stream is closed only through the BufferedReader that ends up wrapping it.
            InputStream openRawResource = context.getResources().openRawResource(R.raw.languages);
            Intrinsics.checkNotNullExpressionValue(openRawResource, "context.resources.openRawResource(R.raw.languages)");
            // Decoding is fixed to UTF-8 whatever the platform default charset is.
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(openRawResource, charset);
            BufferedReader bufferedReader;
            String str;
            // InputStreamReader and BufferedReader are separate subclasses of Reader, so this test
            // is always false and the else branch wraps the reader with an 8192-char buffer.
            if ((Object) inputStreamReader instanceof BufferedReader) {
                bufferedReader = (BufferedReader) (Object) inputStreamReader;
            } else {
                bufferedReader = new BufferedReader(inputStreamReader, 8192);
            }
            try {
                StringWriter stringWriter = new StringWriter();
                char[] buffer = new char[8192];
                // Copies the stream in 8192-char chunks until read returns -1 at end of stream. A
                // read of 0 chars simply loops again.
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    stringWriter.write(buffer, 0, read);
                }
                str = stringWriter.toString();
                Intrinsics.checkNotNullExpressionValue(str, "buffer.toString()");
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, th);
                }
            }
            // Success path: close with no pending error, so an error during close is thrown as is.
            CloseableKt.closeFinally(bufferedReader, null);
            // Malformed text makes JSONObject throw JSONException, which the outer catch passes on
            // unchanged.
            JSONObject rawObject = new JSONObject(str);
            HashMap<String, Language> languages = new HashMap<>();
            Iterator keys = rawObject.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "rawObject.keys()");
            // Each entry must have name, code, fontFamily, fontNames and a data object with
            // approve, success and complete. getString or getJSONObject throws on any missing key,
            // which aborts the whole load instead of skipping that entry.
            while (keys.hasNext()) {
                String key = (String) keys.next();
                JSONObject languageObject = rawObject.getJSONObject(key);
                String name = languageObject.getString("name");
                String code = languageObject.getString("code");
                String fontFamily = languageObject.getString("fontFamily");
                String fontNames = languageObject.getString("fontNames");
                JSONObject dataObject = languageObject.getJSONObject("data");
                String approve = dataObject.getString("approve");
                String success = dataObject.getString("success");
                String complete = dataObject.getString("complete");
                Intrinsics.checkNotNullExpressionValue(name, "name");
                Intrinsics.checkNotNullExpressionValue(code, "code");
                Intrinsics.checkNotNullExpressionValue(fontFamily, "fontFamily");
                Intrinsics.checkNotNullExpressionValue(fontNames, "fontNames");
                Intrinsics.checkNotNullExpressionValue(approve, "approve");
                Intrinsics.checkNotNullExpressionValue(success, "success");
                Intrinsics.checkNotNullExpressionValue(complete, "complete");
                // The data strings go to TextOptionData in the order approve, success, complete,
                // matching its constructor.
                Language language = new Language(name, code, fontFamily, fontNames, new TextOptionData(approve, success, complete));
                Intrinsics.checkNotNullExpressionValue(key, "key");
                languages.put(key, language);
            }
            this.languages = languages;
            // Logs the number of entries at debug level. For example, a file with 3 top-level keys
            // logs "3 supported languages has been loaded...".
            Log.d("VisaSensoryBranding", languages.size() + " supported languages has been loaded into the memory cache.");
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException and JSONException leave the constructor
            // unwrapped, although it declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Immutable value for one language entry. hashCode dereferences every field, so all five must
     * be non-null, which the loader checks before construction.
     */
    public static final class Language {
        public final TextOptionData data;
        public final String fontFamily;
        public final String fontNames;
        public final String name;
        public final String code;

        public Language(String name,String code,String fontFamily,String fontNames,TextOptionData data){
            this.name=name;
            this.code=code;
            this.fontFamily=fontFamily;
            this.fontNames=fontNames;
            this.data=data;
        }

        /**
         * Equal when all five fields match, with the nested TextOptionData compared by its own
         * equals.
         */
        public final boolean equals(Object obj){
            if (this==obj){
                return true;
            }
            if (obj instanceof Language){
                Language language = (Language) obj;
                if (Intrinsics.areEqual(this.name,language.name)&&Intrinsics.areEqual(this.code,language.code)&&Intrinsics.areEqual(this.fontFamily,language.fontFamily)&&Intrinsics.areEqual(this.fontNames,language.fontNames)&&Intrinsics.areEqual(this.data,language.data)){
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
         * Folds name, code, fontFamily, fontNames and data with multiplier 31 in that order, so it
         * covers the same fields as equals.
         */
        public final int hashCode(){
            int i = (this.name.hashCode()) * 31;
            int codeHash = (this.code.hashCode() + i) * 31;
            int fontFamilyHash = (this.fontFamily.hashCode() + codeHash) * 31;
            int fontNamesHash = (this.fontNames.hashCode() + fontFamilyHash) * 31;
            return this.data.hashCode() + fontNamesHash;
        }

        public final String toString(){
            StringBuilder sb = new StringBuilder("Language(name=");
            sb.append(this.name).append(", code=").append(this.code).append(", fontFamily=");
            sb.append(this.fontFamily).append(", fontNames=").append(this.fontNames).append(", data=").append(this.data).append(')');
            String result = sb.toString();
            return result;
        }
    }

    /**
     * The three texts from one language's data object, with field-wise equality and hashing like
     * Language.
     */
    public static final class TextOptionData {
        public final String approve;
        public final String complete;
        public final String success;

        /**
         * Parameters come in the order approve, success, complete, which differs from the order
         * the fields are declared in.
         */
        public TextOptionData(String approve,String success,String complete){
            this.approve=approve;
            this.success=success;
            this.complete=complete;
        }

        public final boolean equals(Object obj){
            if (this==obj){
                return true;
            }
            if (obj instanceof TextOptionData){
                TextOptionData textOptionData = (TextOptionData) obj;
                if (Intrinsics.areEqual(this.approve,textOptionData.approve)&&Intrinsics.areEqual(this.success,textOptionData.success)&&Intrinsics.areEqual(this.complete,textOptionData.complete)){
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        public final int hashCode(){
            int i = (this.approve.hashCode()) * 31;
            // Computes ((approve.hash * 31) + success.hash) * 31 + complete.hash, the same
            // 31-based scheme as Language. A null field would throw here.
            return (this.success.hashCode()+i)*31 + this.complete.hashCode();
        }

        public final String toString(){
            StringBuilder sb = new StringBuilder("TextOptionData(approve=");
            sb.append(this.approve).append(", success=").append(this.success).append(", complete=");
            String result = sb.append(this.complete).append(')').toString();
            return result;
        }
    }

}
