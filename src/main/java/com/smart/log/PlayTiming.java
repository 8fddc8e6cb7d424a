/*
 * Holds one shared set of timestamps for the stages of starting playback, from preload and init
 * through instance lookup, websocket, auth, play, offer/answer, ICE and first frame. Static
 * setters write straight into the single instance, so any caller can stamp a stage without holding
 * a reference. reset zeroes every field before a new run. toTimingList renders all 23 values as
 * "label:value" strings in a fixed stage order. The fields are plain longs with no
 * synchronization.
 */
package com.smart.log;

import java.util.ArrayList;
import java.util.List;

/**
 * A field still at 0 has not been stamped since construction or the last reset.
 */
public class PlayTiming {
    private long startPreLoadTime;
    private long endPreLoadTime;
    private long startInitTime;
    private long endInitTime;
    private long startTime;
    /**
     * Set when the instance changes. Its label in toTimingList keeps the "Time" suffix, unlike the
     * others.
     */
    private long changeInstanceTime;
    private long startGetInstanceInfoTime;
    private long endGetInstanceInfoTime;
    private long startWithWebrtcTime;
    private long startConnectTime;
    private long onWebsocketOpenTime;
    private long startAuthTime;
    private long onAuthRTime;
    private long startSendPlayTime;
    private long onPlayRTime;
    private long startSendOfferTime;
    private long onOfferRTime;
    private long endDealOfferTime;
    private long onRecvCandidateTime;
    private long endAnswerTime;
    private long onIceStateCheckingTime;
    private long onIceStateConnectedTime;
    private long onFirstFrameTime;

    /**
     * Each static setter goes through getInstance, so all of them update the same object.
     */
    public static void setChangeInstanceTime(long changeInstanceTime) {
        getInstance().changeInstanceTime = changeInstanceTime;
    }

    /**
     * Delegates to InstanceHolder, whose static field is initialised when the holder class is
     * first used. The first call therefore creates the object.
     */
    public static PlayTiming getInstance() {
        return PlayTiming.InstanceHolder.getInstance();
    }

    public static void setEndDealOfferTime(long endDealOfferTime) {
        getInstance().endDealOfferTime = endDealOfferTime;
    }

    public static void setEndGetInstanceInfoTime(long endGetInstanceInfoTime) {
        getInstance().endGetInstanceInfoTime = endGetInstanceInfoTime;
    }

    public static void setEndInitTime(long endInitTime) {
        getInstance().endInitTime = endInitTime;
    }

    public static void setEndPreLoadTime(long endPreLoadTime) {
        getInstance().endPreLoadTime = endPreLoadTime;
    }

    public static void setOnAuthRTime(long onAuthRTime) {
        getInstance().onAuthRTime = onAuthRTime;
    }

    public static void setOnFirstFrameTime(long onFirstFrameTime) {
        getInstance().onFirstFrameTime = onFirstFrameTime;
    }

    public static void setOnIceStateCheckingTime(long onIceStateCheckingTime) {
        getInstance().onIceStateCheckingTime = onIceStateCheckingTime;
    }

    public static void setOnIceStateConnectedTime(long onIceStateConnectedTime) {
        getInstance().onIceStateConnectedTime = onIceStateConnectedTime;
    }

    public static void setOnOfferRTime(long onOfferRTime) {
        getInstance().onOfferRTime = onOfferRTime;
    }

    public static void setOnPlayRTime(long onPlayRTime) {
        getInstance().onPlayRTime = onPlayRTime;
    }

    public static void setOnRecvCandidateTime(long onRecvCandidateTime) {
        getInstance().onRecvCandidateTime = onRecvCandidateTime;
    }

    public static void setOnWebsocketOpenTime(long onWebsocketOpenTime) {
        getInstance().onWebsocketOpenTime = onWebsocketOpenTime;
    }

    public static void setStartTime(long startTime) {
        getInstance().startTime = startTime;
    }

    public static void setStartAuthTime(long startAuthTime) {
        getInstance().startAuthTime = startAuthTime;
    }

    public static void setStartConnectTime(long startConnectTime) {
        getInstance().startConnectTime = startConnectTime;
    }

    public static void setStartGetInstanceInfoTime(long startGetInstanceInfoTime) {
        getInstance().startGetInstanceInfoTime = startGetInstanceInfoTime;
    }

    public static void setStartInitTime(long startInitTime) {
        getInstance().startInitTime = startInitTime;
    }

    public static void setStartPreLoadTime(long startPreLoadTime) {
        getInstance().startPreLoadTime = startPreLoadTime;
    }

    public static void setStartSendOfferTime(long startSendOfferTime) {
        getInstance().startSendOfferTime = startSendOfferTime;
    }

    public static void setStartSendPlayTime(long startSendPlayTime) {
        getInstance().startSendPlayTime = startSendPlayTime;
    }

    public static void setStartWithWebrtcTime(long startWithWebrtcTime) {
        getInstance().startWithWebrtcTime = startWithWebrtcTime;
    }

    /**
     * Private so that only InstanceHolder builds the one shared object; a nested class can call
     * it.
     */
    private PlayTiming() {
    }

    /**
     * Declared apart from the other setters, but it behaves the same way and updates the shared
     * instance.
     */
    public static void setEndAnswerTime(long endAnswerTime) {
        getInstance().endAnswerTime = endAnswerTime;
    }

    /**
     * An instance method, so it is called as getInstance().reset(). It must zero all 23 fields, or
     * stale values would leak into the next toTimingList.
     */
    public void reset() {
        startPreLoadTime = 0L;
        endPreLoadTime = 0L;
        startInitTime = 0L;
        endInitTime = 0L;
        startTime = 0L;
        changeInstanceTime = 0L;
        startGetInstanceInfoTime = 0L;
        endGetInstanceInfoTime = 0L;
        startWithWebrtcTime = 0L;
        startConnectTime = 0L;
        onWebsocketOpenTime = 0L;
        startAuthTime = 0L;
        onAuthRTime = 0L;
        startSendPlayTime = 0L;
        onPlayRTime = 0L;
        startSendOfferTime = 0L;
        onOfferRTime = 0L;
        endDealOfferTime = 0L;
        onRecvCandidateTime = 0L;
        endAnswerTime = 0L;
        onIceStateCheckingTime = 0L;
        onIceStateConnectedTime = 0L;
        onFirstFrameTime = 0L;
    }

    /**
     * The order and labels are fixed, so consumers can read the list by position. Example: after
     * reset and setStartTime(1500), entry 4 is "start:1500" and every other entry ends in ":0".
     */
    public List<String> toTimingList() {
        List<String> timingList = new ArrayList<>();
        timingList.add("startPreLoad:" + startPreLoadTime);
        timingList.add("endPreLoad:" + endPreLoadTime);
        timingList.add("startInit:" + startInitTime);
        timingList.add("endInit:" + endInitTime);
        timingList.add("start:" + startTime);
        timingList.add("changeInstanceTime:" + changeInstanceTime);
        timingList.add("startGetInstanceInfo:" + startGetInstanceInfoTime);
        timingList.add("endGetInstanceInfo:" + endGetInstanceInfoTime);
        timingList.add("startWithWebrtc:" + startWithWebrtcTime);
        timingList.add("startConnect:" + startConnectTime);
        timingList.add("onWebsocketOpen:" + onWebsocketOpenTime);
        timingList.add("startAuth:" + startAuthTime);
        timingList.add("onAuthR:" + onAuthRTime);
        timingList.add("startSendPlay:" + startSendPlayTime);
        timingList.add("onPlayR:" + onPlayRTime);
        timingList.add("startSendOffer:" + startSendOfferTime);
        timingList.add("onOfferR:" + onOfferRTime);
        timingList.add("endDealOffer:" + endDealOfferTime);
        timingList.add("onRecvCandidate:" + onRecvCandidateTime);
        timingList.add("endAnswer:" + endAnswerTime);
        // These two labels use "onIceState_" with an underscore rather than following the field
        // names.
        timingList.add("onIceState_checking:" + onIceStateCheckingTime);
        timingList.add("onIceState_connected:" + onIceStateConnectedTime);
        timingList.add("onFirstFrame:" + onFirstFrameTime);
        return timingList;
    }

    /**
     * Nested holder that owns the only PlayTiming. The field is not final, but nothing shown
     * reassigns it.
     */
    public static class InstanceHolder {
        private static PlayTiming instance = new PlayTiming();

        public static PlayTiming getInstance() {
            return instance;
        }
    }
}
