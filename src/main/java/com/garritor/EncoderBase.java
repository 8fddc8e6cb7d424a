package com.garritor;

import java.util.Map;

/**
 * Abstract contract with no state or logic of its own. What each int return value means, and any
 * ordering between calls such as beginSection and endSection, is fixed by the subclass in use.
 */
public abstract class EncoderBase {
    public abstract int encodeFloats8(float root, float slot1, float slot2, float slot3, float slot4, float slot5, float slot6, float slot7);

    public abstract int encodeIntFloats(int outerRef, float topLeft, float topRight, float bottomLeft);

    public abstract int encodeInts3(int nestedRef, int stringRef, int parentRef);

    public abstract int encodeInts5(int slot2, int outerBoolRef, int outerLongRef, int innerRef, int intArrRef);

    public abstract int encodeMixed(int innerBoolRef, int longRef, int intArrRef, int byteArrRef, int ref2, int slot2, String firstName, String lastName);

    public abstract int encodeBytes(int parentRef, int stringRef, int booleanRef, byte[] bytes);

    public abstract int encodeIntArrays(int parentRef, int floatArrRef, int[] ints, int[] empty);

    public abstract int encodeBoolean(int ref2, boolean booleanRef);

    public abstract int encodeStrings(String outerStrRef, String innerStrArrRef);

    public abstract int encodeStringInts(String parentStringRef, String finalStringRef, int groupRef, int ref2);

    public abstract int encodeStringsInts(String stringArrRef, String stringArrLastRef, String nestedRef, String intArrRef, String longRef, int booleanArrRef, int innerBoolRef, int innerBoolArrRef);

    public abstract int encodeMap(String parentStringRef, Map<String, String> map, int intArrRef, String personRef, String stringsRef, String intsRef, String longsRef, int intArrLastRef, int groupRef, int ref2);

    public abstract int encodeByteArray(byte[] value);

    public abstract void beginSection(int value);

    public abstract void setSlot(int value, int position);

    public abstract void writeLong(long value);

    public abstract void addChild(ChildTableRef handle);

    public abstract boolean isEnded();

    public abstract int endSection(int value);

    public abstract int encodeStringRef(String refKey);

    public abstract int encodeBooleanRef(boolean value);

    public abstract int encodeBytesRef(byte[] key);

    public abstract void reset();

    public abstract int getSize();

    public abstract int createString(String message);

    public abstract void finish();

    public abstract int createStringRef(String refKey);

    public abstract void clear();

    public abstract int createSharedString(String message);

    public abstract int getOffset();

    public abstract int createVectorString(String message);

    public abstract void release();
}
