/*
 * Writes a six-slot table through a BufferBuilder: startTable(6), one add per slot, then endTable,
 * whose int buildHeader returns.
 */
package com.garritor;

@SuppressWarnings("unused")
public final class HeaderWriter extends FlatTable {
  public static int buildHeader(
      BufferBuilder builder,
      int Zero,
      int One,
      int Two,
      int Three,
      int Four,
      long Long) {
    builder.startTable(6);

    // Slots are added from 5 down to 0, with the long in slot 5 first.
    addFieldLong(builder, Long);
    addFieldFour(builder, Four);
    addFieldThree(builder, Three);
    addFieldTwo(builder, Two);
    addFieldOne(builder, One);
    addFieldZero(builder, Zero);
    return endHeader(builder);
  }

  public static void addFieldFour(BufferBuilder builder, int Four) {
    // Slot 4 alone goes through addOffset; slots 0 to 3 are plain ints, all with default 0.
    builder.addOffset(4, Four, 0);
  }

  public static void addFieldOne(BufferBuilder builder, int One) {
    builder.addInt(1, One, 0);
  }

  public static void addFieldZero(BufferBuilder builder, int Zero) {
    builder.addInt(0, Zero, 0);
  }

  public static void addFieldTwo(BufferBuilder builder, int Two) {
    builder.addInt(2, Two, 0);
  }

  public static void addFieldThree(BufferBuilder builder, int Three) {
    builder.addInt(3, Three, 0);
  }

  public static void addFieldLong(BufferBuilder builder, long Long) {
    // Slot 5 holds the 64-bit value, with default 0L.
    builder.addLong(5, Long, 0L);
  }

  public static int endHeader(BufferBuilder builder) {
      return builder.endTable();
  }
}
