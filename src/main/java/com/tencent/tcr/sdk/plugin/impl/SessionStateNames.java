/*
 * Gives a readable name for a session state number, 1 through 6, for logs. Any other value yields
 * the string null, not a null reference.
 */
package com.tencent.tcr.sdk.plugin.impl;

public abstract class SessionStateNames {
    public static String stateName(int i) {
        switch (i) {
            case 1:
                return "INIT";
            case 2:
                return "INITED";
            case 3:
                return "CONNECTED";
            case 4:
                return "PENDING_RECONNECT";
            case 5:
                return "RECONNECTING";
            case 6:
                return "CLOSED";
            default:
                return "null";
        }
    }
}
