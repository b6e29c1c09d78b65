/*
 * Each constant converts between bytes and text by switching on itself in decode and encode.
 * BASE16 and HEX both go to the hexadecimal helpers, and BASE64 goes to the Base64 helpers. The
 * Base64 helpers use the character and index tables of Base64Alphabet. Hexadecimal decoding parses
 * digits arithmetically, and hexadecimal encoding looks them up in HexAlphabet.DIGITS. The helpers
 * are static and keep no state between calls.
 */
package codec;

import alphabet.Base64Alphabet;
import alphabet.HexAlphabet;



/**
 * Binary-to-text codecs. BASE16 and HEX share the same hexadecimal form.
 */
public enum BaseEncoding implements Codec {

	BASE16,
	BASE64,
	HEX;

	@Override
	public final byte[] decode(String input) {
		switch (this) {
			case BASE16:
			case HEX:
				return decodeHex(input);
			case BASE64:
				return decodeBase64(input);
			default:
				throw new IllegalArgumentException("No Codec found");
		}
	}

	@Override
	public final String encode(byte[] data) {
		switch (this) {
			case BASE16:
			case HEX:
				return encodeHex(data);
			case BASE64:
				return encodeBase64(data);
			default:
				throw new IllegalArgumentException("No Codec found");
		}
	}

	/**
	 * Trims characters with a negative index from both ends and works out the padding and output
	 * size from the trimmed span. Whole four-character groups then become three bytes each, and a
	 * final partial group supplies the remaining bytes.
	 */
	private static byte[] decodeBase64(String input) {
		char[] alphabet = Base64Alphabet.CHARS;
		int length = input.length();
		byte[] bytes;
		if (length == 0) {
			bytes = new byte[0];
		} else {
			int end = length - 1;
			int start;
			// Skip characters outside the alphabet at both ends
			for (start = 0; start < end && Base64Alphabet.INDICES[input.charAt(start) & 0xff] < 0; start++) {}
			for (; end > 0 && Base64Alphabet.INDICES[input.charAt(end) & 0xff] < 0; end--) {}
			// Padding is 2 when the last kept character and the one before it are both '=', 1 when
			// only the last is, and 0 otherwise.
			int padding = 2;
			if (input.charAt(end) == '=') {
				if (input.charAt(end - 1) != '=') {
					padding = 1;
				}
			} else {
				padding = 0;
			}
			int charCount = end - start + 1;
			// Line separators ("\r\n" every 76 characters)
			int separatorCount;
			if (length > 76) {
				separatorCount = (input.charAt(76) == '\r' ? charCount / 78 : 0) << 1;
			} else {
				separatorCount = 0;
			}
			// Each character carries 6 bits, and padding takes away one byte per '='. For
			// "TWFuTQ==": (8 * 6 >> 3) - 2 = 4 bytes.
			int byteCount = ((charCount - separatorCount) * 6 >> 3) - padding;
			bytes = new byte[byteCount];
			// Continuing the example, evenLength is 3, so the loop decodes "TWFu" and the tail
			// decodes "TQ".
			int evenLength = byteCount / 3 * 3;
			int out = 0;
			int groups = 0;
			while (out < evenLength) {
				int[] indices = Base64Alphabet.INDICES;
				// Four 6-bit indices form one 24-bit value, which is then split into three bytes
				// from the high end down.
				int bits = indices[input.charAt(start++)] << 18
						| indices[input.charAt(start++)] << 12
						| indices[input.charAt(start++)] << 6
						| indices[input.charAt(start++)];
				bytes[out++] = (byte) (bits >> 16);
				bytes[out++] = (byte) (bits >> 8);
				bytes[out++] = (byte) bits;
				// After 19 groups, which is 76 characters, start moves past the two separator
				// characters.
				if (separatorCount > 0 && ++groups == 19) {
					start += 2;
					groups = 0;
				}
			}
			// Indices up to end - padding are packed into the high bits. For "TQ", bits = 19 << 18
			// | 16 << 12, and bits >> 16 = 77.
			if (out < byteCount) {
				int bits = 0;
				int index = 0;
				for (; start <= end - padding; start++) {
					bits |= Base64Alphabet.INDICES[input.charAt(start)] << 18 - index * 6;
					index++;
				}
				int shift = 16;
				for (; out < byteCount; out++) {
					bytes[out] = (byte) (bits >> shift);
					shift -= 8;
				}
			}
		}
		return bytes;
	}

	/**
	 * Null and empty input both give an empty string. Every three bytes become four characters.
	 */
	private static String encodeBase64(byte[] data) {
		char[] alphabet = Base64Alphabet.CHARS;
		int length;
		if (data != null) {
			length = data.length;
		} else {
			length = 0;
		}
		char[] chars;
		if (length == 0) {
			chars = new char[0];
		} else {
			int evenLength = length / 3 * 3;
			int last = length - 1;
			// The count rounds up to whole groups; for 4 bytes, last = 3, so (1 + 1) << 2 = 8
			// characters.
			int charCount = (last / 3 + 1) << 2;
			chars = new char[charCount];
			int out = 0;
			for (int in = 0; in < evenLength; ) {
				int bits = (data[in++] & 0xff) << 16 | (data[in++] & 0xff) << 8 | data[in++] & 0xff;
				chars[out++] = alphabet[bits >>> 18 & 0x3f];
				chars[out++] = alphabet[bits >>> 12 & 0x3f];
				chars[out++] = alphabet[bits >>> 6 & 0x3f];
				chars[out++] = alphabet[bits & 0x3f];
			}
			int remaining = length - evenLength;
			if (remaining > 0) {
				// One or two leftover bytes are aligned into an 18-bit value. For the single byte
				// 77, bits >> 12 = 19 gives 'T' and the next 6 bits = 16 give 'Q', followed by
				// "==".
				int bits = (data[evenLength] & 0xff) << 10 | (remaining == 2 ? (data[last] & 0xff) << 2 : 0);
				chars[charCount - 4] = alphabet[bits >> 12];
				chars[charCount - 3] = alphabet[bits >>> 6 & 0x3f];
				chars[charCount - 2] = remaining == 2 ? alphabet[bits & 0x3f] : '=';
				chars[charCount - 1] = '=';
			}
		}
		return new String(chars);
	}

	/**
	 * Throws IllegalArgumentException for odd length or for a character that is not a hex digit.
	 * Each pair becomes high * 16 + low, so "7f" gives 7 * 16 + 15 = 127.
	 */
	private static byte[] decodeHex(String input) {
		char[] digits = HexAlphabet.DIGITS;
		int length = input.length();
		if (length % 2 != 0) {
			throw new IllegalArgumentException("input needs to be even-length: " + input);
		}
		byte[] bytes = new byte[length / 2];
		for (int i = 0; i < length; i += 2) {
			int high = hexValue(input.charAt(i));
			int low = hexValue(input.charAt(i + 1));
			if (high == -1 || low == -1) {
				throw new IllegalArgumentException("input contains illegal character(s): " + input);
			}
			bytes[i / 2] = (byte) (high * 16 + low);
		}
		return bytes;
	}

	/** Value of a hexadecimal digit, or -1 if the character is none. */
	private static int hexValue(int c) {
		// The ranges 48–57, 65–70 and 97–102 are '0'–'9', 'A'–'F' and 'a'–'f', so both letter
		// cases are accepted.
		if (48 <= c && c <= 57) {
			return c - 48;
		} else if (65 <= c && c <= 70) {
			return c - 65 + 10;
		} else if (97 > c || c > 102) {
			return -1;
		} else {
			return c - 97 + 10;
		}
	}

	/**
	 * data must not be null, because data.length is read before the loop. Each byte gives two
	 * digits, high nibble first.
	 */
	private static String encodeHex(byte[] data) {
		char[] digits = HexAlphabet.DIGITS;
		StringBuilder builder = new StringBuilder(data.length * 2);
		for (byte b : data) {
			char[] hexDigits = HexAlphabet.DIGITS;
			// The mask removes sign extension: (byte) 0xAB >> 4 is -6, and -6 & 0xf is 10.
			builder.append(hexDigits[b >> 4 & 0xf]);
			builder.append(hexDigits[b & 0xf]);
		}
		return builder.toString();
	}

}
