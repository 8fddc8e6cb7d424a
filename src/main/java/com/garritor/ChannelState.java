package com.garritor;

public class ChannelState {
    public long timestamp;
    public int networkType;
    public boolean isUnavailable;
    public boolean isAvailable;

}
