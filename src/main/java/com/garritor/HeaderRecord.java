/*
 * Locates a table in a little-endian buffer whose int at the current position is the table's
 * offset relative to that position.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Has no field getters and only locates the table.
 */
@SuppressWarnings("unused")
public final class HeaderRecord extends FlatTable {
  public static HeaderRecord fromBuffer(ByteBuffer _bb) {
      return parseInto(_bb, new HeaderRecord());
  }

  public HeaderRecord initAt(int i, ByteBuffer _bb) {
      initInternal(i, _bb);
      return this;
  }

  public void initInternal(int i, ByteBuffer _bb) {
      init(i, _bb);
  }

  public static HeaderRecord parseInto(ByteBuffer _bb, HeaderRecord parseInto) {
      // Changes the order of the caller's own buffer, so the caller's later reads are
      // little-endian too.
      _bb.order(ByteOrder.LITTLE_ENDIAN);
      // Example: position 8 holding the int 16 puts the table at 24.
      return parseInto.initAt(_bb.getInt(_bb.position()) + _bb.position(), _bb);
  }
}
