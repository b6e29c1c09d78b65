/*
 * Parses hexadecimal text into bytes and checks index ranges. hexToBytes reads two characters per
 * byte, high digit first, after an optional lowercase 0x prefix, and accepts upper- and lower-case
 * digits. isValidRange tests a start/end pair against a source length.
 */
package app.core;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import j.ConcatKt;

public final class HexCodec {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * All conditions are combined with non-short-circuit &. For example, length 10, start 2, end 5
     * gives a span of 3 and true, while start 5, end 2 gives false; spans of 0x1000000 or more are
     * rejected.
     */
    public static boolean isValidRange(int source_length, int start_idx, int end_idx) {
        int length = end_idx - start_idx;

        return
            (start_idx <= end_idx)
                & (start_idx >= 0)
                & (end_idx <= source_length)
                & (length < 0x1000000)
                & (length <= source_length);
    }

    public static byte[] hexToBytes(String hex) {
        // The exact string "00" yields an empty array rather than one zero byte.
        if (Intrinsics.areEqual(hex, "00")) {
            return new byte[0];
        }
        byte[] arr_;
        int length_ = hex.length();
        boolean length_even =
            (length_ % 2 == 0);
        // Parity is checked on the whole string, prefix included, which works because the prefix
        // has two characters; "abc" fails here.
        if (!length_even) {
            String err_msg = ConcatKt.concat("hex has odd length: ", hex);
            throw new IllegalArgumentException(err_msg.toString());
        } else {
            // Length of an optional "0x" prefix
            int skip_leading_n;
            if (StringsKt.startsWith(hex, "0x", false) == true) {
                skip_leading_n = 2;
            } else {
                skip_leading_n = 0;
            }
            // For example, "0x1F" has length 4 and skip 2, which gives room for one byte.
            arr_ = new byte[(length_ - skip_leading_n) / 2];
            int str_idx__mapped = skip_leading_n;

            while (str_idx__mapped < length_) {
                // Characters '0'-'9' (48-57) map to 0-9, and 'A'-'F' (65-70) and 'a'-'f' (97-102)
                // map to 10-15; anything else throws with the character in the message.
                int accum_val =
                    hex.charAt(str_idx__mapped);
                boolean is_digit = (48 <= accum_val);
                boolean reply_wasnt_true = !(!is_digit || accum_val >= 58);
                if (reply_wasnt_true) {
                    accum_val = accum_val - 48 + 0;
                } else {
                    boolean is_A = (65 <= accum_val);
                    boolean is_upper_16 = !(!is_A || accum_val >= 71);
                    if (is_upper_16) {
                        accum_val = accum_val - 65 + 10;
                    } else {
                        boolean is_lower_a = (97 <= accum_val);
                        boolean is_lower_16 = !(!is_lower_a || accum_val >= 103);
                        if (is_lower_16) {
                            accum_val = accum_val - 97 + 10;
                        } else {
                            String err_msg = "!" + (char) accum_val;
                            throw new IllegalArgumentException(err_msg);
                        }
                    }
                }

                int pos_idx = str_idx__mapped + 1;

                int current_riding_char = hex.charAt(pos_idx);
                is_digit = (48 <= current_riding_char);
                reply_wasnt_true = !(!is_digit || current_riding_char >= 58);
                if (reply_wasnt_true) {
                    current_riding_char = current_riding_char - 48;
                } else {
                    boolean is_A = (65 <= current_riding_char);
                    boolean is_upper_16 = !(!is_A || current_riding_char >= 71);
                    if (is_upper_16) {
                        current_riding_char = current_riding_char - 65 + 10;
                    } else {
                        boolean is_lower_a = (97 <= current_riding_char);
                        boolean is_lower_16 = !(!is_lower_a || current_riding_char >= 103);
                        if (is_lower_16) {
                            current_riding_char = current_riding_char - 97 + 10;
                        } else {
                            String err_msg = "!" + (char) current_riding_char;
                            throw new IllegalArgumentException(err_msg);
                        }
                    }
                }

                // High digit times 16 plus low digit: '1','F' gives 31, while 'f','f' gives 255,
                // which is stored as byte -1.
                accum_val = (accum_val * 16) + current_riding_char;
                // The target index is counted from after the prefix, so the first pair always
                // lands in slot 0.
                arr_[(str_idx__mapped - skip_leading_n) / 2] = (byte)accum_val;

                str_idx__mapped += 2;
            }

            return arr_;
        }
    }
}
