package com.tencent.tcr.sdk.hide;

import java.util.HashMap;

/**
 * Characters a login script types, as the cloud PC's virtual key codes (US layout): keyCodes gives
 * the key of each character, shiftKeys holds the characters typed with Shift held (code 16).
 * For example "a" and "A" are both key 65, and only "A" is in shiftKeys.
 */
public final class KeyCodeMap {
    public static final HashMap<String, Integer> keyCodes = new HashMap<>();
    public static final HashMap<String, Boolean> shiftKeys = new HashMap<>();

    static {
        for (char c = 'a'; c <= 'z'; c++) {
            keyCodes.put(String.valueOf(c), 65 + c - 'a');
            put(String.valueOf((char) (c - 'a' + 'A')), 65 + c - 'a');
        }
        String shiftedDigits = ")!@#$%^&*(";
        for (int i = 0; i <= 9; i++) {
            keyCodes.put(String.valueOf(i), 48 + i);
            put(String.valueOf(shiftedDigits.charAt(i)), 48 + i);
        }
        keyCodes.put(" ", 32);
        // The OEM keys: each plain character, then the one typed with Shift on the same key.
        String plain = ";=,-./`[\\]'";
        String shifted = ":+<_>?~{|}\"";
        int[] codes = {186, 187, 188, 189, 190, 191, 192, 219, 220, 221, 222};
        for (int i = 0; i < codes.length; i++) {
            keyCodes.put(String.valueOf(plain.charAt(i)), codes[i]);
            put(String.valueOf(shifted.charAt(i)), codes[i]);
        }
    }

    private static void put(String shiftedChar, int code) {
        keyCodes.put(shiftedChar, code);
        shiftKeys.put(shiftedChar, true);
    }

    private KeyCodeMap() {
    }
}
