package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The stream server's WebRTC offer (1005): result code and the server SDP. FlatBuffers table; fields: 0 code (int); 1 sdp (String); 2 msg (String). */
public final class FlatMessage extends FlatTable {
    public static FlatMessage parse(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        FlatMessage table = new FlatMessage();
        table.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public int getCode() {
        int o = fieldOffset(4);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public String getSdp() {
        int o = fieldOffset(6);
        return o != 0 ? readString(tableOffset + o) : null;
    }

    public String getMsg() {
        int o = fieldOffset(8);
        return o != 0 ? readString(tableOffset + o) : null;
    }
}
