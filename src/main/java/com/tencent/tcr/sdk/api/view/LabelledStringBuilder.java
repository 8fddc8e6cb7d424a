/*
 * Appends a session state's name, then a message, to the given builder and returns that same
 * builder.
 */
package com.tencent.tcr.sdk.api.view;

import com.tencent.tcr.sdk.plugin.impl.SessionStateNames;

public abstract class LabelledStringBuilder {

    public static StringBuilder appendLabeled(int sessionState, StringBuilder sb, String message) {
        sb.append(SessionStateNames.stateName(sessionState));
        sb.append(message);
        return sb;
    }
}
