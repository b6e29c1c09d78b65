/*
 * Integer helpers: a reverse lookup over the codes from ResultCodeMapper.values(2), and
 * hash-folding steps in the same (hash + acc) * multiplier form as the value classes.
 */
package app.sensory;

import app.codes.ResultCodeMapper;

public final class ValueUtils {
    /**
     * Returns the first listed code whose validate result equals i, or 0 when none matches.
     * validate returns 1 and 2 unchanged, so for example i = 2 finds the first 2 in the list.
     */
    public static final int fromValue(int i){
        int[] queryTypes = ResultCodeMapper.values(2);
        for (int value : queryTypes){
            if (ValueUtils.validate(value) == i){
                return value;
            }
        }
        return 0;
    }

    public static final int hashCombineInt(int i, int i2, int i3){
        // For example, hashCombineInt(5, 10, 31) = (5 + 10) * 31 = 465.
        return (Integer.hashCode(i) + i2) * i3;
    }

    public static final int hashCombineLong(long j, int i, int i2){
        // Long.hashCode folds the high and low 32 bits with XOR; for example, j = 1 gives (1 + i)
        // * i2.
        return (Long.hashCode(j) + i) * i2;
    }

    public static final int validate(int i){
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                throw null;
        }
    }

}
