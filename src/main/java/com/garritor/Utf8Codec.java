/*
 * Declares a UTF-8 codec with length, encode and decode operations, reached through one lazily
 * created shared instance. Utf8Helper holds static routines that decode one code point from one to
 * four bytes into Java chars. Each routine checks the byte pattern, throws
 * IllegalArgumentException on malformed input, and writes one char at the given index, or a
 * surrogate pair for four bytes.
 */
package com.garritor;

import java.nio.ByteBuffer;

public abstract class Utf8Codec {
    private static Utf8Codec instance = null;

    /**
     * Creates a SearchToggleClickListener on the first call and returns that same object
     * afterwards.
     */
    public static Utf8Codec getInstance() {
        if (instance == null) {
            instance = new SearchToggleClickListener();
        }

        return instance;
    }

    public abstract int encodedLength(CharSequence sequence);

    public abstract String decode(ByteBuffer buffer, int offset, int length);

    public abstract void encode(CharSequence sequence, ByteBuffer buffer);

    public static class Utf8Helper {
        /**
         * The subtraction of 0x10000 is folded into the base, since 0xD7C0 is 0xD800 minus 0x40.
         * For U+1F600, 0x7D plus 0xD7C0 gives 0xD83D, and lowSurrogate gives 0xDE00.
         */
        private static char highSurrogate(int codePoint) {
            return (char) ('\ud7c0' + (codePoint >>> 10));
        }

        private static char lowSurrogate(int codePoint) {
            return (char) ('\udc00' + (codePoint & 1023));
        }

        // 返回 true 表示该字节不是 10xxxxxx 形式的后续字节
        private static boolean isTrailingByte(byte value) {
            // Java bytes are signed, so continuation bytes 0x80 to 0xBF are -128 to -65.
            return value > -65;
        }

        private static int trailingBits(byte value) {
            return value & 63;
        }

        public static boolean isAscii(byte value) {
            return value >= 0;
        }

        public static void decodeOneByte(byte value, char[] out, int index) {
            out[index] = (char) value;
        }

        public static boolean isTwoByteLead(byte value) {
            // Also true for ASCII bytes, so it identifies a two-byte lead only after isAscii has
            // returned false.
            return value < -32;
        }

        public static void decodeTwoBytes(byte lead, byte second, char[] out, int index) throws IllegalArgumentException {
            // Values below -62 are 0x80 to 0xC1, which covers stray continuation bytes and the
            // overlong leads 0xC0 and 0xC1. For example, 0xC3 0xA9 decodes to 0xE9.
            if (lead < -62) {
                throw new IllegalArgumentException("Invalid UTF-8: Illegal leading byte in 2 bytes utf");
            } else if (isTrailingByte(second)) {
                throw new IllegalArgumentException("Invalid UTF-8: Illegal trailing byte in 2 bytes utf");
            } else {
                out[index] = (char) ((lead & 31) << 6 | trailingBits(second));
            }
        }

        public static boolean isThreeByteLead(byte value) {
            return value < -16;
        }

        public static void decodeThreeBytes(byte lead, byte second, byte third, char[] out, int index) throws IllegalArgumentException {
            // Lead 0xE0 needs a second byte of at least 0xA0 to reject overlong forms. Lead 0xED
            // needs a second byte below 0xA0, which keeps out the surrogate range U+D800 to
            // U+DFFF.
            if (!isTrailingByte(second) && (lead != -32 || second >= -96) && (lead != -19 || second < -96) && !isTrailingByte(third)) {
                out[index] = (char) ((lead & 15) << 12 | trailingBits(second) << 6 | trailingBits(third));
            } else {
                throw new IllegalArgumentException("Invalid UTF-8");
            }
        }

        public static void decodeFourBytes(byte lead, byte second, byte third, byte fourth, char[] out, int index) throws IllegalArgumentException {
            // The shift test keeps the code point within U+10000 to U+10FFFF. With lead 0xF0 the
            // second byte must be at least 0x90, with lead 0xF4 it must be below 0x90, and leads
            // from 0xF5 up fail. The output array needs room at index + 1.
            if (!isTrailingByte(second) && second + 112 + (lead << 28) >> 30 == 0 && !isTrailingByte(third) && !isTrailingByte(fourth)) {
                int codePoint = (lead & 7) << 18 | trailingBits(second) << 12 | trailingBits(third) << 6 | trailingBits(fourth);
                out[index] = highSurrogate(codePoint);
                out[index + 1] = lowSurrogate(codePoint);
            } else {
                throw new IllegalArgumentException("Invalid UTF-8");
            }
        }
    }
}
