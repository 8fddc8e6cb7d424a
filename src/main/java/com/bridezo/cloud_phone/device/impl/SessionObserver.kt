/*
 * Reacts to cloud session events by finding each event's position in SESSION_EVENTS and acting on
 * that number. Init requests access to the instances, connect pushes the local clipboard, and the
 * first frame sets audio and input method and schedules onConnected. Config changes store the
 * screen and stream configs on CloudPhoneSession before recalculating rotation. Camera,
 * microphone, clipboard and input events update the session or post tasks to the activity's UI
 * thread, while closing, idle and token expiry go to showConnectError.
 */
package com.bridezo.cloud_phone.device.impl

import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonObject
import com.tencent.tcr.sdk.api.TcrSdk
import com.tencent.tcr.sdk.api.TcrSession
import com.tencent.tcr.sdk.api.data.ScreenConfig
import com.tencent.tcr.sdk.api.data.VideoStreamConfig
import org.json.JSONObject
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils

/** The events in the order of the cases below (1 = STATE_INITED ...); the others are only logged. */
private val SESSION_EVENTS = listOf(
    TcrSession.Event.STATE_INITED, TcrSession.Event.STATE_CONNECTED, TcrSession.Event.FIRST_FRAME_RECEIVED,
    TcrSession.Event.CLIENT_LOW_FPS, TcrSession.Event.SCREEN_CONFIG_CHANGE, TcrSession.Event.VIDEO_STREAM_CONFIG_CHANGED,
    TcrSession.Event.CLIENT_STATS, TcrSession.Event.CURSOR_STATE_CHANGE, TcrSession.Event.CLIENT_IDLE,
    TcrSession.Event.CAI_CLIPBOARD, TcrSession.Event.CAI_NOTIFICATION, TcrSession.Event.CAMERA_STATUS_CHANGED,
    TcrSession.Event.MIC_STATUS_CHANGED, TcrSession.Event.CAI_SYSTEM_USAGE, TcrSession.Event.CAI_SYSTEM_STATUS,
    TcrSession.Event.STATE_CLOSED, TcrSession.Event.STATE_RECONNECTING, TcrSession.Event.TOKEN_EXPIRED,
    TcrSession.Event.INPUT_STATE_CHANGE,
)

class SessionObserver(private val owner: CloudPhoneSession) : TcrSession.Observer {
    override fun onEvent(event: TcrSession.Event, eventData: Any?) {
        // Each event is handled by its index in the event mapping table
        val i = SESSION_EVENTS.indexOf(event) + 1
        // For example STATE_CONNECTED sits at index 1, so i is 2; an unlisted event gives indexOf
        // -1, so i is 0 and falls to else.
        when (i) {
            1 -> {
                // The second argument is true only when more than one instance id is given.
                val accessed = owner.session?.access(owner.instanceIds, owner.instanceIds.size > 1)
                // No session, giving null, or a refused access reports -101.
                if (accessed == null || accessed == false) {
                    owner.showConnectError(-101)
                }
            }
            2 -> {
                if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
                    val clipboard = owner.activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // A missing clip becomes the text "null" here, which the check below excludes.
                    val content = clipboard.primaryClip?.getItemAt(0)?.text.toString()
                    if (content.isNotEmpty() && content != "null") {
                        owner.sendClipboardText(content)
                    }
                }
            }
            3 -> {
                // Audio plays unless SP_USE_SOUND is saved as false.
                owner.session?.setEnableAudioPlaying(SPUtils.getInstance().getBoolean("SP_USE_SOUND", true))
                // Schedules onConnected 200 ms later through SessionActionTask mode 0.
                owner.activity?.runOnUiThread(SessionActionTask(owner, 0))
                // The local input method is used only when SP_USE_PHONE_INPUT is true; otherwise
                // the cloud one.
                TcrSdk.getInstance().androidInstance.switchIME(
                                        if (SPUtils.getInstance().getBoolean("SP_USE_PHONE_INPUT", false)) "local" else "cloud"
                                    )
            }
            4 -> {}
            5 -> {
                // eventData must be a ScreenConfig here, or the cast throws.
                owner.screenConfig = eventData as ScreenConfig
                owner.updateRotation()
                owner.renderReady = true
                owner.updateRotation()
            }
            6 -> {
                // Stores the stream size ScreenRotationTask compares, then marks the session ready
                // before recalculating.
                owner.videoStreamConfig = eventData as VideoStreamConfig
                owner.sessionReady = true
                owner.updateRotation()
            }
            7, 8 -> {
                event.name
                eventData.toString()
            }
            // CLIENT_IDLE ends in connect error -102.
            9 -> owner.showConnectError(-102)
            10 -> {
                // eventData must be a Gson JsonObject with a text field; the copy and toast run on
                // the UI thread.
                val text = (eventData as JsonObject).get("text").asString
                owner.activity?.runOnUiThread {
                    // The cloud phone copied text: it goes to the local clipboard.
                    ClipboardUtils.copyText(text)
                    ToastUtils.showShort("已将内容复制到本地剪贴板")
                }
            }
            11 -> eventData.toString()
            12 -> {
                // eventData is a JSON string with status, width and height; a missing key throws
                // JSONException.
                val json = JSONObject(eventData as String)
                owner.cameraMode = json.getString("status")
                owner.width = json.getInt("width")
                owner.height = json.getInt("height")
                if (owner.cameraMode.isNotEmpty()) {
                    // close turns off local video; any other non-empty status asks for camera
                    // permission via SessionActionTask mode 1.
                    if (owner.cameraMode == "close") {
                        owner.session?.setEnableLocalVideo(false)
                    } else {
                        owner.activity?.runOnUiThread(SessionActionTask(owner, 1))
                    }
                }
            }
            13 -> {
                val status = JSONObject(eventData as String).getString("status")
                // Same rule for the microphone: close disables local audio, other values request
                // RECORD_AUDIO via mode 2.
                if (!status.isNullOrEmpty()) {
                    if (status == "close") {
                        owner.session?.setEnableLocalAudio(false)
                    } else {
                        owner.activity?.runOnUiThread(SessionActionTask(owner, 2))
                    }
                }
            }
            14, 15 -> {}
            16 -> {
                val state = eventData as Int
                // The listener sees every closed state, including 104005, which alone skips the
                // connect error.
                owner.statusListener?.invoke(state)
                if (state != 104005) {
                    owner.showConnectError(state)
                }
                when ((eventData as Number).toInt()) {
                    104003, 104004, 104007 -> {}
                    else -> eventData.toString()
                }
            }
            17 -> eventData.toString()
            // TOKEN_EXPIRED is reported as connect error 104626.
            18 -> owner.showConnectError(104626)
            19 -> {
                eventData.toString()
                // Input state is acted on only when phone input is enabled.
                if (SPUtils.getInstance().getBoolean("SP_USE_PHONE_INPUT")) {
                    val json = JSONObject(eventData as String)
                    val fieldType = json.getString("field_type")
                    val text = json.getString("text")
                    val cursor = json.getInt("start_index")
                    // Field type, text and start_index are read from the JSON and passed to
                    // DeviceErrorTask on the UI thread.
                    owner.activity?.runOnUiThread(
                                            DeviceErrorTask(fieldType, owner, text, cursor)
                                        )
                }
            }
            else -> {
                event.name
                eventData.toString()
            }
        }
    }
}
