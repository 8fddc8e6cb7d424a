/*
 * Declares one method per message the stream client sends, and each returns the encoded frame as
 * bytes. Most methods take the session id so the frame can carry it, while encodeRaw, encodeInts3,
 * encodeBytes and setSlot take none.
 */
package com.garritor;

/** Encodes the stream client's messages to the server as binary frames (see DefaultMessageEncoder). */
public interface MessageEncoder {
    /**
     * Packs the ids, media and client types, token and platform into one auth frame; here the
     * session id is the first argument, unlike in the other methods.
     */
    byte[] encodeAuth(String sessionId, String appId, String deviceId, int mediaType, int clientType, String token, int platform);

    byte[] encodeStartMessage(int codec, int fps, int bitrate, int width, int height, int mediaType, int sampleRate,
                              int channels, String extra, String reserve, String sessionId);

    byte[] encodeStrings(String value, String sessionId);

    byte[] encodeEmptyString(String value, String sessionId);

    byte[] encodeControl(boolean control, boolean media, String sessionId);

    byte[] encodeFinish(String sessionId);

    /**
     * Takes a type number and a payload that is already built, with no session id.
     */
    byte[] encodeRaw(int type, byte[] payload);

    byte[] encodeStringValue(String value, String sessionId);

    byte[] encodeVectorString(String value, String sessionId);

    byte[] encodeDimensions(int fps, int bitrate, int width, int height, String sessionId);

    byte[] encodeBoolean(int index, boolean value, String sessionId);

    byte[] encodeIntArrays(int flag, int length, int[] first, int[] second, String sessionId, long time);

    byte[] encodeStringInts(String first, String second, int a, int b, String sessionId);

    byte[] encodeStringPair(String key, String value, String sessionId);

    byte[] encodeFloats8(float f1, float f2, float f3, float f4, float f5, float f6, float f7, float f8, String sessionId);

    byte[] encodeIntFloats(int type, float x, float y, float z, String sessionId);

    byte[] writeLong(long value, String sessionId);

    byte[] encodeInts3(int a, int b, int c);

    byte[] encodeBytes(int a, int b, int c, byte[] payload);

    byte[] encodeDelayed(int code, String reason, int delay, String sessionId);

    byte[] setSlot(int key, int value);

    byte[] beginSection(int key, String sessionId);
}
