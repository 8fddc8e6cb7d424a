/*
 * Reads a little-endian flat-table record of five int fields from a ByteBuffer. parse or parseInto
 * find the root table and bind it through wrapAt and initAt, and each getter then looks up its own
 * slot.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Getters read slots 4 (rotation), 6 (fps), 8 (bitrate), 10 (width) and 12 (height). They are
 * declared out of slot order.
 */
public final class ChannelReply extends FlatTable {
    public static ChannelReply parse(ByteBuffer buffer) { 
        return parseInto(buffer, new ChannelReply()); 
    }

    public ChannelReply wrapAt(int offset, ByteBuffer buffer) {
        initAt(offset, buffer);
        return this;
    }

    public void initAt(int offset, ByteBuffer buffer) {
        init(offset, buffer);
    }

    public int getRotation() {
        // A slot offset of 0 means the field is absent from the table, so the getter returns 0
        // without reading.
        int loc = fieldOffset(4);
        return loc != 0 ? this.buffer.getInt(loc + this.tableOffset) : 0;
    }

    public int getWidth() {
        int loc = fieldOffset(10);
        return loc != 0 ? this.buffer.getInt(loc + this.tableOffset) : 0;
    }

    public static ChannelReply parseInto(ByteBuffer buffer, ChannelReply reply) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The first int at the position is the root table's offset, counted from that position;
        // for example, position 0 holding 12 puts the table at byte 12.
        return reply.wrapAt(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }

    public int getFps() {
        int loc = fieldOffset(6);
        return loc != 0 ? this.buffer.getInt(loc + this.tableOffset) : 0;
    }

    public int getHeight() {
        int loc = fieldOffset(12);
        return loc != 0 ? this.buffer.getInt(loc + this.tableOffset) : 0;
    }

    public int getBitrate() {
        int loc = fieldOffset(8);
        return loc != 0 ? this.buffer.getInt(loc + this.tableOffset) : 0;
    }
}
