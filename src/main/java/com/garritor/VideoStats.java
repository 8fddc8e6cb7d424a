/*
 * Collects video receive figures for one stream, derives bitrate, stall rate and packet-loss rate
 * from successive updates, and renders them as JSON. Bitrate comes from updateTimestamp followed
 * by updateBitrateWindow. Stall rate comes from updatePacketsLost and updateRenderTime. Size, fps
 * and delays are plain setters. No field is guarded by a lock.
 */
package com.garritor;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoStats {
    private int bitrate;
    private int fps;
    private int width;
    private int height;
    private int frameCount;
    private int freezeCount;
    private int jitterBufferDelay;
    private long packetsLost;
    private long renderTime;
    /**
     * Change in cumulative packets lost since the previous update. Each render update resets it to
     * 0, and it is the numerator of getStallRate.
     */
    private long stallDuration;
    private long packetsReceived;
    /**
     * Absolute time of the latest render. It is also the divisor of the packet-loss rate built in
     * toString.
     */
    private long lastRenderTime;
    private long lastTimestamp;
    /**
     * Gap between the two most recent updateTimestamp calls. updateBitrateWindow copies it into
     * bitrate.
     */
    private long elapsedTime;
    private long lastFrameTime;
    private long lastDelayTime;
    private double packetLossRate = 0.0;
    private double frameDelay = 0.0;

    /**
     * 更新音视频包丢包个数
     */
    public void updatePacketsLost(long packetsLost) {
        // A previous total of 10 and a new total of 15 store 5 here before the total is replaced.
        // Callers must therefore pass the running total, not a per-window count.
        this.stallDuration = packetsLost - this.packetsLost;
        this.packetsLost = packetsLost;
    }

    /**
     * 用相邻两次时间戳的差值更新码率，参数未使用
     */
    public void updateBitrateWindow(long time) {
        // Narrowing cast: a gap of 40 gives bitrate 40. A negative gap is clamped to 0 later by
        // getBitrate.
        this.bitrate = (int) this.elapsedTime;
    }


    public void resetDelay(long time) {
    }

    public void resetJitter(long time) {
    }


    public double getFrameDelay() {
        return this.frameDelay;
    }

    public void setFrameDelay(double frameDelay) {
        this.frameDelay = frameDelay;
    }


    /**
     * @param time 收到帧的时间
     */
    public void updateTimestamp(long time) {
        //针对第一帧还没有收到返回的时候便是0了
        if (this.lastTimestamp > 0L) {
            //记录每次相邻两帧的差值
            this.elapsedTime = time - this.lastTimestamp;
        }
        // Saved on every call, including the first, so the next call has a base to subtract from.
        this.lastTimestamp = time;
    }

    public void setPacketsReceived(long packetsReceived) {
        this.packetsReceived = packetsReceived;
    }

    public void setJitterBufferDelay(int jitterBufferDelay) {
        this.jitterBufferDelay = jitterBufferDelay;
    }

    public void setLastDelayTime(long lastDelayTime) {
        this.lastDelayTime = lastDelayTime;
    }

    public long getLastDelayTime() {
        return this.lastDelayTime;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getFps() {
        return this.fps;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    public long getPacketsLost() {
        return this.packetsLost;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public int getFrameCount() {
        return this.frameCount;
    }

    public void updateRenderTime(long time) {
        // The render gap is stored and stallDuration is reset, so getStallRate counts only loss
        // reported after this render.
        this.renderTime = time - this.lastRenderTime;
        this.stallDuration = 0L;
        this.lastRenderTime = time;
    }

    public void setLastFrameTime(long lastFrameTime) {
        this.lastFrameTime = lastFrameTime;
    }

    public long getLastRenderTime() {
        return this.lastRenderTime;
    }

    public long getLastFrameTime() {
        return this.lastFrameTime;
    }

    public void setFreezeCount(int freezeCount) {
        this.freezeCount = freezeCount;
    }

    public int getFreezeCount() {
        return this.freezeCount;
    }

    public int getBitrate() {
        // A negative value is clamped to 0 and kept, so later reads also see 0.
        if (this.bitrate < 0) {
            this.bitrate = 0;
        }

        return this.bitrate;
    }

    public int getJitterBufferDelay() {
        return this.jitterBufferDelay;
    }


    /**
     * 表示该统计窗口的卡顿率
     */
    public float getStallRate() {
        // renderTime 95 and stallDuration 5 give 5 / 100 * 100 = 5.0. A zero sum returns 0 instead
        // of dividing by zero.
        return this.renderTime + this.stallDuration == 0L ? 0.0F : (float) this.stallDuration / (float) (this.renderTime + this.stallDuration) * 100.0F;
    }



    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            // packetsLost divided by lastRenderTime, rounded half-up to two decimals: 3 / 400 =
            // 0.0075 becomes 0.01. The result is also stored in packetLossRate, and it is 0 before
            // any render.
            this.packetLossRate = this.getLastRenderTime() == 0L ? 0.0D : BigDecimal.valueOf(this.getPacketsLost()).divide(BigDecimal.valueOf(this.getLastRenderTime()), 2, RoundingMode.HALF_UP).doubleValue();
            obj.put("packetLossRate", this.packetLossRate);
            obj.put("packetsLost", this.getPacketsLost());
            obj.put("width", this.getWidth());
            obj.put("height", this.getHeight());
            // Integer arithmetic: bitrate 125000 reports 1000, and anything below 125 reports 0.
            obj.put("bitrate", this.getBitrate() * 8 / 1000);
            obj.put("fps", this.getFps());
            // Key names differ from field names here. netDelay carries jitterBufferDelay,
            // jitterBufferDelay carries frameDelay, and fps is sent both as fps and
            // renderedFrameRate.
            obj.put("netDelay", this.getJitterBufferDelay());
            obj.put("lastDelayTime", this.getLastDelayTime());
            obj.put("jitterBufferDelay", this.getFrameDelay());
            obj.put("renderedFrameRate", this.getFps());
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the object built so far is returned, so
            // later keys may be missing.
            e.printStackTrace();
        }
        return obj.toString();

    }

    /**
     * Emits the same keys as toString plus the two decode figures the caller supplies, and it also
     * refreshes packetLossRate.
     */
    public String toJsonWithDecodeTimes(double frameDecodeTime, double frameDecodeDelay) {
        JSONObject obj = new JSONObject();
        try {
            this.packetLossRate = this.getLastRenderTime() == 0L ? 0.0D : BigDecimal.valueOf(this.getPacketsLost()).divide(BigDecimal.valueOf(this.getLastRenderTime()), 2, RoundingMode.HALF_UP).doubleValue();
            obj.put("packetLossRate", this.packetLossRate);
            obj.put("packetsLost", this.getPacketsLost());
            obj.put("width", this.getWidth());
            obj.put("height", this.getHeight());
            obj.put("bitrate", this.getBitrate() * 8 / 1000);
            obj.put("fps", this.getFps());
            obj.put("netDelay", this.getJitterBufferDelay());
            obj.put("lastDelayTime", this.getLastDelayTime());
            obj.put("jitterBufferDelay", this.getFrameDelay());
            obj.put("renderedFrameRate", this.getFps());
            obj.put("frameDecodeTime", frameDecodeTime);
            obj.put("frameDecodeDelay", frameDecodeDelay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
