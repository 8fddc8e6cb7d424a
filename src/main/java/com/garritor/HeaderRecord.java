package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Has no field getters and only locates the table. The table start is the b_2.e value plus the
 * buffer's current position.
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
      int posi = com.umeng.commonsdk.b_2.e(_bb, ByteOrder.LITTLE_ENDIAN);
      return parseInto.initAt(posi + _bb.position(), _bb);
  }
}
