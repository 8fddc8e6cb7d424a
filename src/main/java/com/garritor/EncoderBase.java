/*
 * Declares abstract encode, section and buffer operations and layers a stream-control API on top
 * of them. Each concrete method forwards its arguments, sometimes reordered, to exactly one
 * abstract operation, then returns that operation's int unchanged or drops it. Subclasses supply
 * all real behavior; this class holds no state and checks no arguments. Several forwards pair
 * unrelated names, such as play with getOffset or sendKeyEvent with encodeBoolean, so tracing a
 * stream call means following the forward, not the name.
 */
package com.garritor;

import java.util.Map;

public abstract class EncoderBase {
    /**
     * sendLocation passes its eight location values here in the same order.
     */
    public abstract int encodeFloats8(float root, float slot1, float slot2, float slot3, float slot4, float slot5, float slot6, float slot7);

    public abstract int encodeIntFloats(int outerRef, float topLeft, float topRight, float bottomLeft);

    public abstract int encodeInts3(int nestedRef, int stringRef, int parentRef);

    public abstract int encodeDimensions(int width, int height, int videoQuality, int bitrate, int fps);

    /**
     * configureEncoder fills these eight slots as mode, width, height, bitrate, fps, bitrateMode,
     * eid, reserve.
     */
    public abstract int encodeMixed(int innerBoolRef, int longRef, int intArrRef, int byteArrRef, int ref2, int slot2, String firstName, String lastName);

    public abstract int encodeBytes(int parentRef, int stringRef, int booleanRef, byte[] bytes);

    public abstract int encodeIntArrays(int parentRef, int floatArrRef, int[] ints, int[] empty);

    public abstract int encodeBoolean(int ref2, boolean booleanRef);

    public abstract int encodeStrings(String outerStrRef, String innerStrArrRef);

    public abstract int encodeStringInts(String parentStringRef, String finalStringRef, int groupRef, int ref2);

    public abstract int encodeStringsInts(String stringArrRef, String stringArrLastRef, String nestedRef, String intArrRef, String longRef, int booleanArrRef, int innerBoolRef, int innerBoolArrRef);

    /**
     * connectWithRoutes passes the route map second and the timeout third, ahead of the app key
     * and ids.
     */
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

    public abstract int encodeStringValue(String message);

    public abstract void release();

    // The stream API as the data source calls it, on the builder-named operations above.

    /** Prepares the connection to the stream server (host, app key, ids, platform). */
    public int connect(String host, String appKey, String deviceId, String extra, String sdkVersion,
                       int platform, int flag, int proxyType) {
        // Arguments keep their order: host, appKey, deviceId, extra and sdkVersion fill the five
        // string slots, and platform, flag and proxyType fill the three ints.
        return encodeStringsInts(host, appKey, deviceId, extra, sdkVersion, platform, flag, proxyType);
    }

    /** Prepares the connection with the other lines as failover URLs (line -> URL), tried after timeout ms. */
    public int connectWithRoutes(String host, com.smart.base.RouteInfo[] routes, int timeout, String appKey,
                                 String deviceId, String extra, String sdkVersion, int platform, int flag, int proxyType) {
        // Insertion order keeps routes in array order. A repeated ispCode keeps its first position
        // but its last URL, e.g. [(a,u1),(b,u2),(a,u3)] gives {a=u3, b=u2}, and an empty array
        // gives an empty map.
        Map<String, String> backups = new java.util.LinkedHashMap<>();
        for (com.smart.base.RouteInfo route : routes) {
            backups.put(route.ispCode, route.url);
        }
        return encodeMap(host, backups, timeout, appKey, deviceId, extra, sdkVersion, platform, flag, proxyType);
    }

    /** Opens the prepared connection. */
    public int play() {
        // The result comes straight from getOffset; no connection state is checked here.
        return getOffset();
    }

    /** Opens a fresh connection to the same server. */
    public int reconnect() {
        return getSize();
    }

    public void disconnect() {
        release();
    }

    public void setListener(ChildTableRef listener) {
        // The listener is handed to addChild as is; this class keeps no reference to it.
        addChild(listener);
    }

    public boolean isReady() {
        return isEnded();
    }

    public int setSessionId(String sessionId) {
        return encodeStringRef(sessionId);
    }

    public int sendKeyEvent(int scanCode, boolean down) {
        return encodeBoolean(scanCode, down);
    }

    public int sendTouch(int action, int pointCount, int[] x, int[] y) {
        // pointCount goes in the second int slot, and the coordinate arrays are passed as given,
        // with no length check against it.
        return encodeIntArrays(action, pointCount, x, y);
    }

    public int writeSensor(int type, float x, float y, float z) {
        // The sensor type goes in the int slot, and x, y, z in the three floats.
        return encodeIntFloats(type, x, y, z);
    }

    public int sendLocation(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy,
                            float verticalAccuracy, float speed, float direction) {
        return encodeFloats8(longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy, speed, direction);
    }

    /** Text typed into the phone. */
    public int sendString(String text) {
        return createString(text);
    }

    /** Text put on the phone's clipboard. */
    public int sendCopy(String text) {
        return encodeStringValue(text);
    }

    public int sendTransparentMsg(String body, String seq) {
        return encodeStrings(body, seq);
    }

    public void sendOffer(String sdp) {
        // Void wrappers such as this one discard the int the operation returns.
        createSharedString(sdp);
    }

    public void sendAnswer(String sdp) {
        createStringRef(sdp);
    }

    public void sendCandidate(String candidate, String sdpMid, int sdpMLineIndex, int flag) {
        // Candidate and sdpMid fill the two string slots, then sdpMLineIndex and flag the ints.
        encodeStringInts(candidate, sdpMid, sdpMLineIndex, flag);
    }

    public int sendAudio(byte[] data) {
        return encodeByteArray(data);
    }

    public int sendVideo(byte[] data) {
        return encodeBytesRef(data);
    }

    public int sendAudioHead(int magicKey, int audioFormat, int cmdType) {
        return encodeInts3(magicKey, audioFormat, cmdType);
    }

    public int sendVideoHead(int magicKey, int videoFormat, int cmdType, byte[] head) {
        // head goes in the byte-array slot after the three header ints.
        return encodeBytes(magicKey, videoFormat, cmdType, head);
    }

    public void requestIframe() {
        finish();
    }

    public void pause() {
        reset();
    }

    public void resume() {
        clear();
    }

    /** Sends input or not (false mutes the input path). */
    public int setAudioMute(boolean mute) {
        return encodeBooleanRef(mute);
    }

    public void setInputChange(int type) {
        beginSection(type);
    }

    public void setRotation(int rotation, int gravity) {
        // rotation becomes setSlot's value and gravity its position argument.
        setSlot(rotation, gravity);
    }

    public int setVideoLevel(int width, int height, int videoQuality, int bitrate, int fps) {
        return encodeDimensions(width, height, videoQuality, bitrate, fps);
    }

    public int configureEncoder(int mode, int width, int height, int fps, int bitrate, int bitrateMode, String eid,
                                String reserve) {
        // bitrate is passed before fps, the reverse of this method's own parameters, so the
        // operation's fourth slot gets bitrate.
        return encodeMixed(mode, width, height, bitrate, fps, bitrateMode, eid, reserve);
    }

    /** Asks the server to start or stop audio and video (control flags). */
    public int avTransReq(int type) {
        return endSection(type);
    }

    public void sendHeartbeat(long time) {
        // The timestamp is handed to writeLong, and nothing is returned.
        writeLong(time);
    }
}
