/*
 * Gson-mapped software decoding settings: whether it is enabled and how many decoding threads to
 * use, which are false and 0 when the keys are absent.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

public class SoftwareDecoding
{
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("decoding_threads_num")
    public int decodingThreadsNum;

    @Override
    public String toString()
    {
        final StringBuilder sb;
        sb = new StringBuilder();
        sb.append("SoftwareDecoding{");
        sb.append("enabled=").append(enabled);
        sb.append(", decodingThreadsNum=").append(decodingThreadsNum);
        sb.append('}');
        return sb.toString();
    }
}
