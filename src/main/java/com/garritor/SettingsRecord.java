/*
 * Locates a table from a little-endian root offset and reads an optional int version and an
 * optional string name from it.
 */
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

  public static SettingsRecord parseInto(ByteBuffer _bb, SettingsRecord parseInto) {
      _bb.order(ByteOrder.LITTLE_ENDIAN);
      // Example: position 0 holding 20 puts the table at 20.
      return parseInto.initAt(_bb.getInt(_bb.position()) + _bb.position(), _bb);
  }

  public int getVersion() {
      int xPos = fieldOffset(4);
      // A missing field gives 0, so an absent version and a stored 0 look the same.
      return xPos != 0 ? buffer.getInt(xPos + tableOffset) : 0;
  }

  public String getName() {
      int xPos = fieldOffset(6);
      // Field slot 6; a 0 from fieldOffset gives null.
      return xPos != 0 ? readString(xPos + tableOffset) : null;
  }
}
