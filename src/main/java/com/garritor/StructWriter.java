/*
 * Writes an eight-slot table through a BufferBuilder: startTable(8), one add per slot from 7 down
 * to 0, then endTable, whose int buildStruct returns.
 */
package com.garritor;

@SuppressWarnings("unused")
public final class StructWriter extends FlatTable {
  public static int buildStruct(
      BufferBuilder builder,
      int Zero,
      int One,
      int Two,
      int Three,
      int Four,
      int Five,
      int Six,
      long Long) {
    // Eight slots match indexes 0 to 7 used below, with slot 7 the long.
    builder.startTable(8);

    addFieldLong(builder, Long);
    addFieldSix(builder, Six);
    addFieldFive(builder, Five);
    addFieldFour(builder, Four);
    addFieldThree(builder, Three);
    addFieldTwo(builder, Two);
    addFieldOne(builder, One);
    addFieldZero(builder, Zero);
    return endStruct(builder);
  }

  public static void addFieldOne(BufferBuilder builder, int One) {
    // Slots 0, 1, 2 and 5 go through addOffset, while slots 3, 4 and 6 go through addInt.
    builder.addOffset(1, One, 0);
  }

  public static void addFieldFour(BufferBuilder builder, int Four) {
    builder.addInt(4, Four, 0);
  }

  public static void addFieldThree(BufferBuilder builder, int Three) {
    // Slot 3 alone has default 1; every other slot defaults to 0 (0L for the long).
    builder.addInt(3, Three, 1);
  }

  public static void addFieldTwo(BufferBuilder builder, int Two) {
    builder.addOffset(2, Two, 0);
  }

  public static void addFieldZero(BufferBuilder builder, int Zero) {
    builder.addOffset(0, Zero, 0);
  }

  public static void addFieldSix(BufferBuilder builder, int Six) {
    builder.addInt(6, Six, 0);
  }

  public static void addFieldFive(BufferBuilder builder, int Five) {
    builder.addOffset(5, Five, 0);
  }

  public static void addFieldLong(BufferBuilder builder, long Long) {
    // Slot 7 holds the 64-bit value, added first in buildStruct.
    builder.addLong(7, Long, 0L);
  }

  public static int endStruct(BufferBuilder builder) {
      return builder.endTable();
  }
}
