/*
 * Lets an app pick which session events to handle. No member is abstract, so this is not a
 * functional interface and cannot be a lambda; implementations are classes that override any
 * subset, and an event nobody overrides is dropped without trace.
 */
package com.smart.sdk;

import android.view.MotionEvent;

import com.smart.api.NetLine;

import java.util.List;

/**
 * Events of a cloud phone session (CloudPhoneSdk, CloudPhoneCtrlSdk) for the app. Every method
 * does nothing by default; the app overrides the ones it needs.
 */
public interface SdkCallback {
    default void onInitSuccess() {
    }

    default void onInitFail(int code, String msg) {
    }

    default void onConnectSuccess() {
    }

    default void onConnectFail(int code, String msg) {
    }

    default void onStop() {
    }

    default void onDisconnect(int code) {
    }

    default void onReconnect(int times) {
    }

    default void onDelayTime(int delay) {
    }

    default void onFirstFrame(int width, int height) {
    }

    default void onChangeResolution(int width, int height) {
    }

    default void onPhoneRotation(int rotation) {
    }

    /**
     * Named like a setter but shaped like the other callbacks: an override receives the rotation
     * value, and the default ignores it.
     */
    default void setRotationRes(int rotation) {
    }

    /** Text copied on the cloud phone. */
    default void onOutCopy(String text) {
    }

    default void onRequestPermission(String permission) {
    }

    /** The lines (ISPs) the phone can be streamed over. */
    default void onNetworkConfig(List<NetLine> lines) {
    }

    default void onChangeNetwork(String ispCode) {
    }

    default void onNetworkChangeError(int code) {
    }

    default void onCtrlError(int code, String msg) {
    }

    default void onProgress(int progress) {
    }

    default void onSendTransMsgRes(String data) {
    }

    default void onTransMsg(String data, String ticket) {
    }

    default void onAutoControlQuality(int width, int height, int fps, int bitrate) {
    }

    default void onInfo(String info) {
    }

    default void onSensor(int type, int value) {
    }

    default void onApplyCtrl(String applyUserId) {
    }

    default void onApplyCtrlAnswer(String applyUserId, boolean accept) {
    }

    default void onCloudNotify(int type, String msg) {
    }

    default void onTouch(int pointerType, int pointerCount, int[] pointerIds, int[] positions, float[] values,
                         int extra0, int extra1, MotionEvent event, long time) {
    }

    default void onAccessKeyExp(int code, String msg) {
    }

    /**
     * The screenshots arrive as one String, not a list, and parsing it is left to the override.
     */
    default void onPictureSuccess(String pictures) {
    }

    default void onPictureFail(int code, String msg) {
    }
}
