package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The stream server's ICE candidate of the server (1008). FlatBuffers table; fields: 0 candidate (String); 1 mid (String); 2 mlineIndex (int); 3 completed (boolean). */
public final class CandidateReply extends FlatTable {
    public static CandidateReply fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        CandidateReply table = new CandidateReply();
        table.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public String getCandidate() {
        int o = fieldOffset(4);
        return o != 0 ? readString(tableOffset + o) : null;
    }

    public String getMid() {
        int o = fieldOffset(6);
        return o != 0 ? readString(tableOffset + o) : null;
    }

    public int getMlineIndex() {
        int o = fieldOffset(8);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public boolean getCompleted() {
        int o = fieldOffset(10);
        return o != 0 && buffer.get(tableOffset + o) != 0;
    }
}
