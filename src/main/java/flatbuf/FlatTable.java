package flatbuf;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * A FlatBuffers table the caller positions by hand: tablePosition is the table's absolute
 * position in byteBuffer. Lookups go through the FlatBuffers runtime's Table.
 */
public class FlatTable extends Table {
    public int tablePosition;
    public ByteBuffer byteBuffer;

    /** Position of field vtableOffset relative to the table, 0 when the field is absent. */
    public int fieldOffset(int vtableOffset) {
        __reset(tablePosition, byteBuffer);
        return __offset(vtableOffset);
    }

    /** The string whose offset is stored at the absolute position. */
    public String readString(int position) {
        __reset(tablePosition, byteBuffer);
        return __string(position);
    }
}
