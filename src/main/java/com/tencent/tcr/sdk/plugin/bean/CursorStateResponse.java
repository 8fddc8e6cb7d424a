/*
 * Gson-mapped cursor state message holding its type, a state string and a millisecond value.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

public class CursorStateResponse
{
    @SerializedName("type")
    public String type;
    @SerializedName("state")
    public String state;
    @SerializedName("millisecond")
    public int millisecond;

    public static boolean getState(String stateStr)
    {
        // True only for the exact string "showing"; any other value gives false, and a null
        // argument throws NullPointerException.
        return stateStr.equals("showing");
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("CursorState{");
        sb.append("type='").append(type).append('\'');
        sb.append(", state='").append(state).append('\'');
        sb.append(", millisecond=").append(millisecond);
        sb.append('}');
        return sb.toString();
    }
}
