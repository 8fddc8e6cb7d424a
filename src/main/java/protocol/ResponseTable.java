package protocol;

import flatbuf.FlatTable;

/**
 * A reply table of the preview protocol. Every reply starts with an int code (field 0, vtable
 * offset 4); the error replies carry a message next to it (field 1, offset 6); the shakeAndPlay
 * reply carries the stream's width and height (fields 1 and 2, shorts) and fps (field 4, uint).
 * kind names the reply: 0 avfmt, 1 avtrans, 2 delay, 3 video control, 4 shakeAndPlay, 5 kick.
 */
public class ResponseTable extends FlatTable {
    /** Id of the token/heartbeat table the preview sends. */
    public static final int ID = 2;

    public final int kind;

    public ResponseTable(int kind) {
        this.kind = kind;
    }

    public int code() {
        int o = fieldOffset(4);
        return o != 0 ? byteBuffer.getInt(o + tablePosition) : 0;
    }

    public String message() {
        int o = fieldOffset(6);
        return o != 0 ? readString(o + tablePosition) : null;
    }

    public int width() {
        int o = fieldOffset(6);
        return o != 0 ? byteBuffer.getShort(o + tablePosition) & 0xffff : 0;
    }

    public int height() {
        int o = fieldOffset(8);
        return o != 0 ? byteBuffer.getShort(o + tablePosition) & 0xffff : 0;
    }

    public long fps() {
        int o = fieldOffset(12);
        return o != 0 ? byteBuffer.getInt(o + tablePosition) & 0xffffffffL : 0L;
    }
}
