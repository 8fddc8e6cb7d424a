package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class SettingsRecord extends FlatTable {
  public static SettingsRecord fromBuffer(ByteBuffer _bb) {
      return parseInto(_bb, new SettingsRecord());
  }

  public SettingsRecord initAt(int i, ByteBuffer _bb) {
      initInternal(i, _bb);
      return this;
  }

  public void initInternal(int i, ByteBuffer _bb) {
      init(i, _bb);
  }

  /**
   * The value from b_2.e is added to the buffer's current position, so the table start is relative
   * to where reading begins, not to index 0.
   */
  public static SettingsRecord parseInto(ByteBuffer _bb, SettingsRecord parseInto) {
      int posi = com.umeng.commonsdk.b_2.e(_bb, ByteOrder.LITTLE_ENDIAN);
      return parseInto.initAt(posi + _bb.position(), _bb);
  }

  public int getVersion() {
      // A 0 from fieldOffset means the field is absent. Then 0 is returned here, and null by
      // getName.
      int xPos = fieldOffset(4);
      return xPos != 0 ? buffer.getInt(xPos + tableOffset) : 0;
  }

  public String getName() {
      int xPos = fieldOffset(6);
      return xPos != 0 ? readString(xPos + tableOffset) : null;
  }
}
