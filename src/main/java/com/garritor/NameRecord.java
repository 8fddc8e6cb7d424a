/*
 * Locates a table from a little-endian root offset and reads one optional string from it, the
 * title.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class NameRecord extends FlatTable {
  public static NameRecord fromBuffer(ByteBuffer _bb) {
      return parseInto(_bb, new NameRecord());
  }

  public NameRecord initAt(int i, ByteBuffer _bb) {
      initInternal(i, _bb);
      return this;
  }

  public void initInternal(int i, ByteBuffer _bb) {
      init(i, _bb);
  }

  public static NameRecord parseInto(ByteBuffer _bb, NameRecord parseInto) {
      _bb.order(ByteOrder.LITTLE_ENDIAN);
      // The int at the current position is relative to it: position 4 holding 12 puts the table at
      // 16.
      return parseInto.initAt(_bb.getInt(_bb.position()) + _bb.position(), _bb);
  }

  public String getTitle() {
      // Field slot 4 holds the title; a 0 here gives null, otherwise the string is read at this
      // value plus tableOffset.
      int xPos = fieldOffset(4);
      return xPos != 0 ? readString(xPos + tableOffset) : null;
  }
}
