/*
 * Gson-mapped description of the remote device's environment: screen rectangle, CPU and GPU usage
 * strings, cursor visibility, a millisecond value and orientation. isValid, from ICheckable,
 * accepts it only with a positive screen size and non-empty usage strings, while equals compares
 * it field by field.
 */
package com.tencent.tcr.sdk.plugin.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class KmRemoteDeviceEnv implements ICheckable
{
    @SerializedName("screen_left")
    public int left;
    @SerializedName("screen_top")
    public int top;
    @SerializedName("screen_width")
    public int width;
    @SerializedName("screen_height")
    public int height;
    @SerializedName("cpu_usage")
    public String cpu;
    @SerializedName("gpu_usage")
    public String gpu;
    @SerializedName("cursor_showing")
    public boolean cursorShowing;
    @SerializedName("millisecond")
    public long millisecond;
    @SerializedName("orientation")
    public int orientation;

    @Override
    public boolean isValid()
    {
        // Example: width 1920, height 1080 and cpu "10%" pass, but an empty gpu string or a height
        // of 0 fails.
        return width > 0 && height > 0 && !TextUtils.isEmpty(cpu) && !TextUtils.isEmpty(gpu);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null)
        {
            return false;
        }
        if (getClass() != o.getClass())
        {
            return false;
        }
        // Fields are compared as size, position, usage strings, cursor state and millisecond;
        // orientation is not compared, so two instances that differ only there are equal.
        KmRemoteDeviceEnv other = (KmRemoteDeviceEnv) o;
        if (width != other.width)
        {
            return false;
        }
        if (height != other.height)
        {
            return false;
        }
        if (left != other.left)
        {
            return false;
        }
        if (top != other.top)
        {
            return false;
        }
        // Null-safe string check: two nulls match, but a null and a non-null string do not.
        if (cpu == null)
        {
            if (other.cpu != null)
            {
                return false;
            }
        }
        else if (!cpu.equals(other.cpu))
        {
            return false;
        }
        if (gpu == null)
        {
            if (other.gpu != null)
            {
                return false;
            }
        }
        else if (!gpu.equals(other.gpu))
        {
            return false;
        }
        if (cursorShowing != other.cursorShowing)
        {
            return false;
        }
        if (millisecond != other.millisecond)
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Prints the label "KmPcEnv" and, unlike equals, includes orientation.
        sb.append("KmPcEnv{");
        sb.append("width=").append(width);
        sb.append(", height=").append(height);
        sb.append(", left=").append(left);
        sb.append(", top=").append(top);
        sb.append(", cpu='").append(cpu).append('\'');
        sb.append(", gpu='").append(gpu).append('\'');
        sb.append(", cursorShowing=").append(cursorShowing);
        sb.append(", millisecond=").append(millisecond);
        sb.append(", orientation=").append(orientation);
        sb.append('}');
        return sb.toString();
    }
}
