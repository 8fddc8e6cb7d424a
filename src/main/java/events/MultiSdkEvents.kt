/*
 * Gives each engine callback a top-level function that writes one debug line tagged "MultiSdk".
 * Each line holds the event name and then its arguments in parentheses, separated by commas. The
 * listener argument is accepted but never logged, so a line shows only the event's own values.
 * Nothing is stored or returned, so the functions do not depend on the order of calls.
 */
package events

import com.baidu.armvm.log.SWLog

/*
 * Per-instance events of MultiSdk's multi-control engine (SWManageListener) that MultiSdk does not
 * act on: each is logged with its arguments. ManageListener passes itself as the first argument.
 */

private fun log(event: String, vararg args: Any?) {
    // A byte array is logged only by its length; for example, a 2048-byte array prints as
    // "bytes[2048]" and its contents never reach the log. A null argument prints as "null" through
    // Kotlin's toString on Any?.
    SWLog.d("MultiSdk", event + args.joinToString(prefix = "(", postfix = ")") { if (it is ByteArray) "bytes[" + it.size + "]" else it.toString() })
}

fun notifyMsg(listener: Any, str: String?, i: Int, str2: String?) {
    // For example, notifyMsg(listener, "abc", 3, null) logs "notifyMsg(abc, 3, null)".
    log("notifyMsg", str, i, str2)
}

fun onCloudAppNotification(listener: Any, str: String?, str2: String?, i: Int) {
    log("onCloudAppNotification", str, str2, i)
}

fun onConnected(listener: Any, str: String?) {
    log("onConnected", str)
}

fun onControlAuthChangeNotify(listener: Any, str: String?, i: Int) {
    log("onControlAuthChangeNotify", str, i)
}

fun onControlQueryAuthReq(listener: Any, str: String?, i: Int) {
    log("onControlQueryAuthReq", str, i)
}

fun onControlTime(listener: Any, str: String?, i: Int) {
    log("onControlTime", str, i)
}

fun onControlUserCount(listener: Any, str: String?, i: Int) {
    log("onControlUserCount", str, i)
}

fun onControlVideo(listener: Any, str: String?, i: Int, i2: Int) {
    log("onControlVideo", str, i, i2)
}

fun onCopyFromRemote(listener: Any, str: String?, str2: String?, i: Int) {
    log("onCopyFromRemote", str, str2, i)
}

fun onCopyToRemoteRes(listener: Any, str: String?, i: Int) {
    log("onCopyToRemoteRes", str, i)
}

fun onDecodeVideoType(listener: Any, str: String?, i: Int) {
    log("onDecodeVideoType", str, i)
}

fun onDisconnected(listener: Any, str: String?, i: Int) {
    // The int is logged as a plain number, so a disconnect shows as "onDisconnected(<str>, <i>)"
    // with nothing added.
    log("onDisconnected", str, i)
}

fun onFirstFrameTimes(listener: Any, str: String?, j: Long) {
    log("onFirstFrameTimes", str, j)
}

fun onGameScreenshots(listener: Any, str: String?, str2: String?, bArr: ByteArray?) {
    // A null bArr prints as "null" rather than as a byte count; any other array shows only its
    // size.
    log("onGameScreenshots", str, str2, bArr)
}

fun onGatWayNotify(listener: Any, str: String?, i: Int, str2: String?) {
    log("onGatWayNotify", str, i, str2)
}

fun onMultiServerInputResult(listener: Any, i: Int, i2: Int, str: String?, i3: Int, i4: Int, i5: Int) {
    // Unlike the other events, this one logs an int first rather than a string, and it logs six
    // values in all.
    log("onMultiServerInputResult", i, i2, str, i3, i4, i5)
}

fun onOutputBright(listener: Any, str: String?, f: Float) {
    log("onOutputBright", str, f)
}

fun onOutputCursor(listener: Any, str: String?, i: Int) {
    log("onOutputCursor", str, i)
}

fun onP2pNotify(listener: Any, str: String?, i: Int, str2: String?) {
    log("onP2pNotify", str, i, str2)
}

fun onPlayInfo(listener: Any, str: String?, str2: String?) {
    log("onPlayInfo", str, str2)
}

fun onQuicNotification(listener: Any, str: String?, i: Int, i2: Int) {
    log("onQuicNotification", str, i, i2)
}

fun onReconnecting(listener: Any, str: String?, i: Int) {
    log("onReconnecting", str, i)
}

fun onReconnectingError(listener: Any, str: String?, i: Int, i2: Int) {
    log("onReconnectingError", str, i, i2)
}

fun onRecvKeyboardActiveR(listener: Any, str: String?, i: Int) {
    log("onRecvKeyboardActiveR", str, i)
}

fun onRecvKeyboardType(listener: Any, str: String?, i: Int) {
    log("onRecvKeyboardType", str, i)
}

fun onRecvNavBarStateR(listener: Any, str: String?, i: Int) {
    log("onRecvNavBarStateR", str, i)
}

fun onRecvSdkInfoR(listener: Any, str: String?, str2: String?, i: Int) {
    log("onRecvSdkInfoR", str, str2, i)
}

fun onScreenRotation(listener: Any, str: String?, i: Int) {
    log("onScreenRotation", str, i)
}

fun onScreenSharing(listener: Any, str: String?, z: Boolean, z2: Boolean) {
    // The two flags print as true or false, in the order they are passed.
    log("onScreenSharing", str, z, z2)
}

fun onSensorInput(listener: Any, str: String?, i: Int, i2: Int) {
    log("onSensorInput", str, i, i2)
}

fun onStartConnecting(listener: Any, str: String?) {
    log("onStartConnecting", str)
}

fun onTcpNotification(listener: Any, str: String?, i: Int, i2: Int) {
    log("onTcpNotification", str, i, i2)
}

fun onTransparentMsgReq(listener: Any, str: String?, i: Int, str2: String?, str3: String?) {
    log("onTransparentMsgReq", str, i, str2, str3)
}

fun onTransparentMsgRes(listener: Any, str: String?, i: Int, i2: Int, str2: String?) {
    log("onTransparentMsgRes", str, i, i2, str2)
}

fun onVideoQualityChange(listener: Any, str: String?, str2: String?) {
    log("onVideoQualityChange", str, str2)
}

fun onWsShakeNotification(listener: Any, str: String?, i: Int, i2: Int) {
    log("onWsShakeNotification", str, i, i2)
}

fun onSensorInputEx(listener: Any, str: String?, i: Int, i2: Int, i3: Int, i4: Int) {
    // The extended sensor event is logged under the name "onSensorInput". Its lines can be told
    // apart from those of onSensorInput only because they carry four numbers instead of two.
    log("onSensorInput", str, i, i2, i3, i4)
}
