/*
 * Static lookups that map small integer codes to fixed label strings, plus a helper that throws
 * when its argument is not null.
 */
package app.sensory;

public final class LabelUtils {
    public static final String getAlgorithm(int i){
        if (i != 1){
            throw null;
        }
        return "AES256_GCM";
    }

    /**
     * Codes 1, 2 and 3 give INVARIANT, IN and OUT. Any other code gives the four-character text
     * "null", not a null reference.
     */
    public static final String getModeName(int i){
        if (i==1){
            return "INVARIANT";
        }
        if (i==2){
            return "IN";
        }
        if (i==3){
            return "OUT";
        }
        return "null";
    }

    public static final void requireNull(Object object){
        if (object!=null){
            throw new ClassCastException();
        }
    }
}
