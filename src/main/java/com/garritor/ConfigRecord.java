package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ConfigRecord extends FlatTable {
  public static ConfigRecord fromBuffer(ByteBuffer _bb) {
      return parseInto(_bb, new ConfigRecord());
  }

  public ConfigRecord initAt(int i, ByteBuffer _bb) {
      initInternal(i, _bb);
      return this;
  }

  public void initInternal(int i, ByteBuffer _bb) {
      init(i, _bb);
  }

  public static ConfigRecord parseInto(ByteBuffer _bb, ConfigRecord parseInto) {
      _bb.order(ByteOrder.LITTLE_ENDIAN);
      return parseInto.initAt(_bb.getInt(_bb.position()) + _bb.position(), _bb);
  }

  public String getVideoCodec() {
      // A 0 from fieldOffset means the codec name is absent, and null is returned. A present field is
      // read relative to tableOffset.
      int xPos = fieldOffset(14);
      return xPos != 0 ? readString(xPos + tableOffset) : null;
  }

  public int getErrorCode() {
      int xPos = fieldOffset(4);
      return xPos != 0 ? buffer.getInt(xPos + tableOffset) : 0;
  }
}
