package com.garritor;

/** String checks of the statistics code. */
public class StringUtil2 {
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
