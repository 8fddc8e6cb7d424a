package com.garritor;

import java.nio.ByteBuffer;

/**
 * The stream client's wire format: each message is a frame of a big-endian int32 type, a big-endian
 * int32 payload length, then the payload. The payload is a FlatBuffers table holding the message's
 * arguments in order (field 0, 1, ...), with the session id as the last string field where the
 * message has one; encodeRaw sends the payload bytes as they are. Message types: 1000 auth,
 * 1002 start, 1004 offer, 1006 answer, 1008 candidate, 1010 audio/video control, 1012 key-frame
 * request, 2006 transparent message, 2009 delay probe, 2100 clipboard text, 2102 typed text,
 * 2104 stream level, 2106 key, 2108 touch, 2112 location, 2114 sensor, 2201 delay report,
 * 2202 rotation, 2203 input mode, 3001 audio head, 3003 video head.
 */
public class DefaultMessageEncoder implements MessageEncoder {
    public static final int AUTH = 1000;
    public static final int START = 1002;
    public static final int OFFER = 1004;
    public static final int ANSWER = 1006;
    public static final int CANDIDATE = 1008;
    public static final int CONTROL = 1010;
    public static final int KEY_FRAME = 1012;
    public static final int TRANSPARENT = 2006;
    public static final int PING = 2009;
    public static final int COPY = 2100;
    public static final int TEXT = 2102;
    public static final int LEVEL = 2104;
    public static final int KEY = 2106;
    public static final int TOUCH = 2108;
    public static final int LOCATION = 2112;
    public static final int SENSOR = 2114;
    public static final int DELAY = 2201;
    public static final int ROTATION = 2202;
    public static final int INPUT_MODE = 2203;
    public static final int AUDIO_HEAD = 3001;
    public static final int VIDEO_HEAD = 3003;

    /** Builds one table: strings first (they must precede the table), then the fields in order. */
    private static final class Table {
        final BufferBuilder b = new BufferBuilder(128);
        final Object[] values;

        Table(Object... values) {
            this.values = values;
        }

        byte[] frame(int type) {
            int[] offsets = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                Object v = values[i];
                if (v instanceof String) {
                    offsets[i] = b.createString((String) v);
                } else if (v instanceof int[]) {
                    offsets[i] = b.createIntVector((int[]) v);
                } else if (v instanceof byte[]) {
                    offsets[i] = b.createByteVector((byte[]) v);
                }
            }
            b.startTable(values.length);
            for (int i = values.length - 1; i >= 0; i--) {
                Object v = values[i];
                if (v instanceof Integer) {
                    b.addInt(i, (Integer) v, Integer.MIN_VALUE);
                } else if (v instanceof Long) {
                    b.addLong(i, (Long) v, Long.MIN_VALUE);
                } else if (v instanceof Float) {
                    b.addFloat(i, (Float) v, Float.NaN);
                } else if (v instanceof Boolean) {
                    b.addBoolean(i, (Boolean) v, !(Boolean) v);
                } else if (v != null) {
                    b.addOffset(i, offsets[i], 0);
                }
            }
            b.finish(b.endTable());
            return DefaultMessageEncoder.frame(type, b.sizedByteArray());
        }
    }

    static byte[] frame(int type, byte[] payload) {
        ByteBuffer out = ByteBuffer.allocate(8 + payload.length);
        out.putInt(type).putInt(payload.length).put(payload);
        return out.array();
    }

    private static String s(String value) {
        return value == null ? "" : value;
    }

    @Override
    public byte[] encodeAuth(String sessionId, String appId, String deviceId, int mediaType, int clientType, String token, int platform) {
        return new Table(s(sessionId), s(appId), s(deviceId), mediaType, clientType, s(token), platform).frame(AUTH);
    }

    @Override
    public byte[] encodeStartMessage(int codec, int fps, int bitrate, int width, int height, int mediaType, int sampleRate,
                                     int channels, String extra, String reserve, String sessionId) {
        return new Table(codec, fps, bitrate, width, height, mediaType, sampleRate, channels, s(extra), s(reserve), s(sessionId)).frame(START);
    }

    @Override
    public byte[] encodeStrings(String value, String sessionId) {
        return new Table(s(value), s(sessionId)).frame(ANSWER);
    }

    @Override
    public byte[] encodeEmptyString(String value, String sessionId) {
        return new Table(s(value), s(sessionId)).frame(OFFER);
    }

    @Override
    public byte[] encodeControl(boolean control, boolean media, String sessionId) {
        return new Table(control, media, s(sessionId)).frame(CONTROL);
    }

    @Override
    public byte[] encodeFinish(String sessionId) {
        return new Table(s(sessionId)).frame(KEY_FRAME);
    }

    @Override
    public byte[] encodeRaw(int type, byte[] payload) {
        return frame(type, payload);
    }

    @Override
    public byte[] encodeStringValue(String value, String sessionId) {
        return new Table(s(value), s(sessionId)).frame(COPY);
    }

    @Override
    public byte[] encodeVectorString(String value, String sessionId) {
        return new Table(s(value), s(sessionId)).frame(TEXT);
    }

    @Override
    public byte[] encodeDimensions(int fps, int bitrate, int width, int height, String sessionId) {
        return new Table(fps, bitrate, width, height, s(sessionId)).frame(LEVEL);
    }

    @Override
    public byte[] encodeBoolean(int index, boolean value, String sessionId) {
        return new Table(index, value, s(sessionId)).frame(KEY);
    }

    @Override
    public byte[] encodeIntArrays(int flag, int length, int[] first, int[] second, String sessionId, long time) {
        return new Table(flag, length, first == null ? new int[0] : first, second == null ? new int[0] : second,
                s(sessionId), time).frame(TOUCH);
    }

    @Override
    public byte[] encodeStringInts(String first, String second, int a, int b, String sessionId) {
        return new Table(s(first), s(second), a, b, s(sessionId)).frame(CANDIDATE);
    }

    @Override
    public byte[] encodeStringPair(String key, String value, String sessionId) {
        return new Table(s(key), s(value), s(sessionId)).frame(TRANSPARENT);
    }

    @Override
    public byte[] encodeFloats8(float f1, float f2, float f3, float f4, float f5, float f6, float f7, float f8, String sessionId) {
        return new Table(f1, f2, f3, f4, f5, f6, f7, f8, s(sessionId)).frame(LOCATION);
    }

    @Override
    public byte[] encodeIntFloats(int type, float x, float y, float z, String sessionId) {
        return new Table(type, x, y, z, s(sessionId)).frame(SENSOR);
    }

    @Override
    public byte[] writeLong(long value, String sessionId) {
        return new Table(value, s(sessionId)).frame(PING);
    }

    @Override
    public byte[] encodeInts3(int a, int b, int c) {
        return new Table(a, b, c).frame(AUDIO_HEAD);
    }

    @Override
    public byte[] encodeBytes(int a, int b, int c, byte[] payload) {
        return new Table(a, b, c, payload == null ? new byte[0] : payload).frame(VIDEO_HEAD);
    }

    @Override
    public byte[] encodeDelayed(int code, String reason, int delay, String sessionId) {
        return new Table(code, s(reason), delay, s(sessionId)).frame(DELAY);
    }

    @Override
    public byte[] setSlot(int key, int value) {
        return new Table(key, value).frame(ROTATION);
    }

    @Override
    public byte[] beginSection(int key, String sessionId) {
        return new Table(key, s(sessionId)).frame(INPUT_MODE);
    }
}
