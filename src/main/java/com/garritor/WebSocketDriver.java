/*
 * Drives one WebSocket session through WSClient, encoding outgoing requests with a MessageEncoder
 * and turning incoming binary frames into listener events. encodeStringsInts (or encodeMap, which
 * adds backup hosts and a connect timeout) stores the session parameters and builds the client;
 * getOffset or getSize then connects. onHandshake sends the auth request, and a successful auth
 * reply in dispatchMessage sends the start message; later server frames are parsed by type and
 * forwarded to the ChildTableRef listener. Most sends and every client swap run under lock, and
 * with failover on, onClose moves to the next backup host and a main-thread timeout closes a
 * client that never connected.
 */
package com.garritor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.smart.log.PlayTiming;
import com.smart.log.SmartLog;
import com.smart.socket.WSClient;

import app.toast.Strings;

import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

public class WebSocketDriver extends EncoderBase implements WSClient.ConnectionCallback {


    /**
     * Most send methods call client.Send with no null check, so encodeStringsInts or encodeMap
     * must have run first.
     */
    private WSClient client;
    private String url;

    //flat 参数
    private String appId;
    private String sessionId;
    private String token;
    private String deviceId;
    private int mediaType;
    private int clientType;

    /**
     * Built from url in encodeStringsInts and replaced by a backup host in onClose.
     */
    private URI uri;
    /**
     * Position in backupUrls' key list of the next host to try; encodeMap and getSize reset it to
     * 0, and onClose and checkTimeout both increment it.
     */
    private int retryIndex;
    /**
     * Taken from encodeMixed's beginStr and sent in the start message, with null sent as "".
     */
    private String extraInfo="";
    private ChildTableRef listener;
    private MessageEncoder protocol;

    /**
     * Only 264 or 265: encodeMixed turns any other value into 264, and the auth reply may lower
     * 265 to 264.
     */
    private int videoCodec =264;

    private int bitrate;
    private int width;
    private int height;
    private int fps;
    /**
     * Handshakes completed since the last encodeStringsInts call; reported to the listener with
     * each successful auth.
     */
    private int connectCount=0;

    private int ackCount =1;
    /**
     * True from onHandshake until onClose or release; sendAuth and checkTimeout test it.
     */
    private boolean connected =false;
    /**
     * Set by release and cleared by encodeStringsInts and encodeMixed; while set, getSize does
     * nothing and a successful auth is not reported to the listener.
     */
    private boolean released =false;
    /**
     * Backup hosts keyed by name; they are tried in the map's key iteration order, so that order
     * depends on the Map passed to encodeMap.
     */
    private Map<String,String> backupUrls;
    /**
     * Delay in milliseconds from connect to checkTimeout, used only with failover on.
     */
    private int timeoutMillis = 3000;
    /**
     * Guards client replacement and most sends, so a send cannot hit a client that is being
     * swapped.
     */
    private final byte[] lock = new byte[0];
    /**
     * When false, encodeBoolean and encodeIntArrays return 0 without sending; isEnded returns this
     * flag.
     */
    private boolean enabled  =true;
    private int platform;
    /**
     * Set true only by encodeMap and not cleared anywhere in this class.
     */
    private boolean failoverEnabled = false;

    /**
     * Bound to the main looper, so timeoutTask runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable timeoutTask = () -> tickTimeout(this);

    public WebSocketDriver(MessageEncoder protocol) {
        this.protocol = protocol;
    }

    public static void tickTimeout(WebSocketDriver driver) {
        driver.checkTimeout();
    }

    /**
     * Time of the last encodeIntArrays send, used for its 20 ms throttle.
     */
    long lastSendTime  = 0L;


    /**
     * Records the auth start time, then sends only if connected; onHandshake sets connected just
     * before calling this.
     */
    private void sendAuth(){
        long time = System.currentTimeMillis();
        PlayTiming.setStartAuthTime(time);
        SmartLog.d("TimeConsuming","websocket send auth\ttime\t"+time);
        byte[] bytes = protocol.encodeAuth(sessionId,appId,deviceId,mediaType,clientType,token,platform);
        if(connected){
            SmartLog.d("JLangDriver", "websocket request content- auth(), sessionId=" + sessionId);
            client.Send(bytes);
        }
    }

    /**
     * A separate lock so encodeIntArrays does not wait on sends that hold lock.
     */
    private final byte[] audioLock=new byte[0];
    @Override
    public boolean isEnded(){
        return enabled;

    }

    @Override
    public int encodeBooleanRef(boolean enabled) {
        this.enabled = enabled;
        return 0;
    }

    @Override
    public int getSize() {
        synchronized (lock){
            if(released){
                return 0;
            }
            if(client!=null){
                client.Release();
            }
            retryIndex=0;
            client = new WSClient(uri, this);
            return getOffset();
        }
    }

    @Override
    public int createStringRef(String sessionId) {
        synchronized (lock){
            byte[] bytes = protocol.encodeStrings(sessionId, this.sessionId);
            client.Send(bytes);
            return 0;
        }

    }

    @Override

    public int createSharedString(String string) {
        synchronized (lock){
            byte[] bytes = protocol.encodeEmptyString("", sessionId);
            client.Send(bytes);
            return 0;
        }
    }

    @Override
    public int getOffset() {
        SmartLog.e("JLangDriver","start !");
        synchronized (lock){
            if(client==null){
                return -1;
            }
            client.Connect();
            if(failoverEnabled){
                handler.postDelayed(timeoutTask,timeoutMillis);
            }
            return 0;
            }
        }


    @Override
    public void release() {
        synchronized (lock){
            this.connected =false;
            if(client!=null){
                client.Release();
            }
            released=true;
            handler.removeCallbacks(timeoutTask);

        }
    }

    /**
     * Sent after an accepted auth reply. It sends no lock and no null check, so a client must
     * exist.
     */
    public void sendStartMessage(){
            long time = System.currentTimeMillis();
            PlayTiming.setStartSendPlayTime(time);
            byte[] bytes = protocol.encodeStartMessage(videoCodec, fps, bitrate, this.width, this.height, 1, 0,
                    0, extraInfo != null ? extraInfo : "", "", sessionId);
           // For platform 2 the message is encoded again with 48000 and 2 in place of the two 0
           // arguments that follow the 1.
           if(platform == 2){
               bytes=protocol.encodeStartMessage(videoCodec, fps, bitrate, this.width, this.height, 1, 48000,
                       2, extraInfo != null ? extraInfo : "", "", sessionId);
           }
            client.Send(bytes);
    }

    /**
     * Runs timeoutMillis after a connect; a client still not connected is closed, and retryIndex
     * advances whether or not it was.
     */
    private void checkTimeout() {
        if(client!=null && !connected){
            SmartLog.w("JLangDriver","WebSocket connection timed out.");
            client.Close();
        }
        retryIndex++;
    }

    @Override
    public void addChild(ChildTableRef listener) {
        this.listener=listener;
    }

    @Override
    public int encodeStringRef(String sessionId) {
        this.sessionId = sessionId;
        return 0;
    }


    @Override
    public int encodeStringsInts(String host, String appId, String sessionId, String token, String deviceId, int mediaType, int clientType, int platform) {
        this.url=host;
        this.appId=appId;
        this.sessionId=sessionId;
        this.token=token;
        this.deviceId=deviceId;
        this.mediaType=mediaType;
        this.clientType=clientType;
        this.platform=platform;
        connectCount=0;
        released=false;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            ChildTableRef listener = this.listener;
            if(listener!=null){
                listener.onEvent(StreamErrorCode.WS_NETWORK_STATE_ERR.getCode());
            }
            SmartLog.e("JLangDriver","host format error!"+e);
            return -1;
        }
        if(client!=null){
            client.Release();
        }
        this.client = new WSClient(uri, this);
        SmartLog.e("JLangDriver","websocket create connect!");
        return 0;
    }


    /**
     * Set by reset and cleared by clear; with failover on, a close while this is true is reported
     * and no backup host is tried.
     */
    private boolean closing=false;
    /**
     * The bit in endSection's cmd that gives the second boolean; controlFlag below is the bit for
     * the first.
     */
    private int mediaFlag = 1;

    private int controlFlag = 2;


    @Override
    public int endSection(int cmd) {
        synchronized (lock){
            byte[] bytes = protocol.encodeControl((controlFlag & cmd) != 0, (cmd & mediaFlag) != 0, sessionId);
            client.Send(bytes);
            return 0;
        }
    }

    @Override
    public void finish() {
        byte[] bytes = protocol.encodeFinish(sessionId);
        synchronized (lock){
            client.Send(bytes);
        }


    }

    @Override
    public void clear() {
        this.closing=false;
    }

    @Override
    public int encodeBytesRef(byte[] bytes) {
        if(bytes==null||bytes.length==0){
            return -1;
        }
        byte[] bytes1 = protocol.encodeRaw(3011, bytes);
        client.Send(bytes1);
        return 0;
    }

    @Override
    public int encodeStringValue(String session) {
        synchronized (lock){
            byte[] bytes = protocol.encodeStringValue(session, sessionId);
            client.Send(bytes);
            return 0;
        }

    }

    @Override
    public int createString(String session) {
        synchronized (lock){
            byte[] bytes = protocol.encodeVectorString(session, sessionId);
            client.Send(bytes);
            return 0;
        }
    }

    @Override
    public void reset() {
        this.closing=true;
    }

    @Override
    public int encodeMap(String host, Map<String, String> backupUrls, int timeoutMillis, String appId, String sessionId, String token, String deviceId, int mediaType, int clientType, int platform) {
        this.backupUrls=backupUrls;
        this.failoverEnabled=true;
        this.retryIndex=0;
        this.timeoutMillis=timeoutMillis;
        encodeStringsInts(host,appId,sessionId,token,deviceId,mediaType,clientType,platform);
        return 0;
    }

    @Override
    public int encodeMixed(int videoCodec, int width, int height, int bitrate, int fps, int networkType, String beginStr, String extraStr) {
        if(videoCodec == 264||videoCodec==265){
            this.videoCodec=videoCodec;
        }else{
            this.videoCodec=264;
        }
        this.width=width;
        this.height=height;
        this.bitrate=bitrate;
        this.fps=fps;
        this.extraInfo = beginStr;
        this.released=false;
        return 0;
    }

    /**
     * data is the payload cut from one frame by onBinaryMessage; each known type is parsed into
     * its own reader and passed to the listener with the type as the first argument.
     */
    private void dispatchMessage(int type, byte[] data){
        String.format("service convert message type-[%s], size=%d", type, data.length);
        ByteBuffer buffer = ByteBuffer.wrap(data);
        switch (type){
            case 1001: {
                ConfigRecord config = ConfigRecord.fromBuffer(buffer);
                String token = config.getVideoCodec();
                // Error code 0 means the auth was accepted. Any other value reports
                // PROTOCOL_AUTH_ERR and closes the socket.
                if(config.getErrorCode() == 0){
                    PlayTiming.setOnAuthRTime(System.currentTimeMillis());
                    // A successful auth is reported only while a listener is set and the driver is
                    // not released; the start message below is sent in either case.
                    if(this.listener!=null&&!released){
                        String label = config.getVideoCodec();
                        // 265 is kept only if it was requested and the server's label contains
                        // "265". A requested 265 with label "264" gives 264, and an empty or null
                        // label counts as "264".
                        String codecName = (label != null && !label.isEmpty()) ? label : "264";
                        if(codecName.contains("265")&&videoCodec==265){
                            videoCodec=265;
                        }else{
                            videoCodec=264;
                        }
                        // Reports how many handshakes have completed along with the agreed codec.
                        listener.onEvent(connectCount, videoCodec);
                    }
                    sendStartMessage();
                }else{
                    listener.onEvent(StreamErrorCode.PROTOCOL_AUTH_ERR.getCode());
                    client.Close();
                }
                break;
            }
            case 1003:{
                PlayReply fromBuffer = PlayReply.fromBuffer(buffer);
                // A play reply with error code 0 is forwarded whole; any other code becomes
                // PROTOCOL_PLAY_ERR.
                if(fromBuffer.getErrorCode() == 0){
                    listener.onEvent(1003,fromBuffer);
                }else{
                    listener.onEvent(StreamErrorCode.PROTOCOL_PLAY_ERR.getCode());
                }
                break;
            }
            case 1005: {
                FlatMessage parse = FlatMessage.parse(buffer);
                listener.onEvent(1005, parse);
                break;
            }

            case 1007: {
                IntValueTable parse = IntValueTable.fromBuffer(buffer);
                // A value of 0 forwards the reply; any other value reports PROTOCOL_ANSWER_ERR.
                if(parse.getValue()==0){
                    listener.onEvent(1007, parse);
                }else{
                    listener.onEvent(StreamErrorCode.PROTOCOL_ANSWER_ERR.getCode());
                }
                break;
            }
            case 1008: {
                CandidateReply iceCandidateTable = CandidateReply.fromBuffer(buffer);
                if (iceCandidateTable != null) {
                    listener.onEvent(1008, iceCandidateTable);
                }
                String candidate = iceCandidateTable.getCandidate();
                String mid = iceCandidateTable.getMid();
                int mLineIndex = iceCandidateTable.getMlineIndex();
                Strings.newBuilderFive(
                        "service response candidate=", candidate, ",mid=", mid, ",mLineIndex=")
                        .append(mLineIndex)
                        .append(",completed=")
                        .append(iceCandidateTable.getCompleted());

                break;
            }
            case 1009: {
                ReadyRecord fromBuffer = ReadyRecord.fromBuffer(buffer);
                listener.onEvent(1009, fromBuffer);
                break;
            }
            case 1099: {
                NetStateTable pushError = NetStateTable.fromBuffer(buffer);
                listener.onEvent(1099, pushError);
                break;
            }
            case 2001: {
                FlatRoot parse = FlatRoot.parse(buffer);
                listener.onEvent(2001, parse);
                break;
            }
            case 2003: {
                SyncReply parse = SyncReply.parse(buffer);
                listener.onEvent(2003, parse);
                break;
            }
            case 2005: {
                TimingRecord timingTable = TimingRecord.fromBuffer(buffer);
                listener.onEvent(2005, timingTable);
                break;
            }
            case 2007: {
                StringTableReader stringTableReader = StringTableReader.getRootAsReader(buffer);
                if(listener != null){
                    listener.onEvent(2007, stringTableReader);
                }
                break;
            }
            case 2008: {
                StringValueTable stringValueTable = StringValueTable.fromBuffer(buffer);
                listener.onEvent(2008, stringValueTable);
                break;
            }
            case 2009: {
                PingRecord pingRecord = PingRecord.fromBuffer(buffer);
                long timestamp = pingRecord.getTimestamp();
                pingRecord.touch();
                // Half the time since the record's timestamp, read after touch(), is taken as the
                // delay. A timestamp of 1000 read at 1080 gives 40, which is sent to the listener
                // as a string and reported back to the server.
                int i = (int) ((System.currentTimeMillis() - pingRecord.getTimestamp()) / 2);
                listener.onEvent(2009, String.valueOf(i));
                sendDelayedReport(0,"",i);
                break;
            }

            case 2011: {
                ControlMessage controlMessage = ControlMessage.fromBuffer(buffer);
                if(listener != null){
                    listener.onEvent(2011, controlMessage);
                }
                break;
            }

            case 2013: {
                MessageTableReader messageTable = MessageTableReader.getRootAsTable(buffer);
                if(listener != null){
                    listener.onEvent(2013, messageTable);
                }
                break;
            }

            case 4000: {
                ChannelReply outputScreen = ChannelReply.parse(buffer);
                SmartLog.d("MsgConverter", outputScreen != null ?
                        String.format("{OUTPUT_SCREEN:{rotation:%d, fps:%d, bitrate:%d, width:%d, height:%d}}",
                                outputScreen.getRotation(), outputScreen.getFps(), outputScreen.getBitrate(), outputScreen.getWidth(), outputScreen.getHeight()) :
                        "'OUTPUT_SCREEN' is null");
                listener.onEvent(4000, outputScreen);
                    break;
                }
            case 4001: {
                NameRecord fromBuffer = NameRecord.fromBuffer(buffer);
                listener.onEvent(4001, fromBuffer);
                break;
            }
            case 4002: {
                HeaderRecord fromBuffer = HeaderRecord.fromBuffer(buffer);
                listener.onEvent(4002, fromBuffer);
                break;
            }
            case 4003: {
                SettingsRecord fromBuffer = SettingsRecord.fromBuffer(buffer);
                listener.onEvent(4003, fromBuffer);
                break;
            }
            case 4004: {
                // The only type whose payload is read as a size-prefixed buffer.
                PrefixedTable fromBuffer = PrefixedTable.fromSizePrefixed(buffer);
                listener.onEvent(4004, fromBuffer);
                break;
            }
            case 4005: {
                AudioStateReply fromBuffer = AudioStateReply.fromBuffer(buffer);
                listener.onEvent(4005, fromBuffer);
                break;
            }
            case 4006: {
                AudioFormatReply fromBuffer = AudioFormatReply.fromBuffer(buffer);
                listener.onEvent(4006, fromBuffer);
                break;
            }
            case 4007: {
                VideoStateReply fromBuffer = VideoStateReply.fromBuffer(buffer);
                listener.onEvent(4007, fromBuffer);
                break;
            }
            case 4008: {
                CursorReply fromBuffer = CursorReply.fromBuffer(buffer);
                listener.onEvent(4008, fromBuffer);
                break;
            }
            case 4009: {
                // Types 4009 and 4010 pass the raw payload bytes, not a parsed reader.
                listener.onEvent(4009, data);
                break;
            }
            case 4010: {
                listener.onEvent(4010, data);
                break;
            }
            case 4011:{
               VideoInfoReply videoInfo = VideoInfoReply.fromBuffer(buffer);
                if(listener != null){
                    listener.onEvent(4011, videoInfo);
                }
                break;
            }


            default: {
                // A type outside this switch closes the socket.
                SmartLog.e("MsgConverter", "hubStream 推送一个未知类型的消息，type=" + type);
                client.Close();
                break;
            }
        }


    }

    @Override
    public int encodeDimensions(int width, int height, int videoBitrate, int bitrate, int fps) {
            byte[] bytes = protocol.encodeDimensions(fps, bitrate, width, height, sessionId);
            Log.w("JLangDriver", Strings.newBuilderMixed("websocket request content- width=", width, ",height=", height, ",videoQuality=")
                    .append(videoBitrate)
                    .append(",bitrate=")
                    .append(bitrate)
                    .append(",fps=")
                    .append(fps).toString());
            synchronized (lock){
                client.Send(bytes);
                return 0;
            }


    }

    @Override
    public int encodeBoolean(int index, boolean inputState) {
        if(!enabled){
            return 0;
        }
            synchronized (lock){
                try {
                    if (sessionId == null || sessionId.isEmpty()) {
                        return -1;
                    }
                   byte[] bytes =protocol.encodeBoolean(index, inputState,this.sessionId);
                    client.Send(bytes);
                } catch (EncodeException e) {
                    e.printStackTrace();
                    return -1;
                }
                return 0;
            }

    }

    @Override
    public int encodeIntArrays(int flag, int length, int[] tag, int[] arr) {
        if(!enabled){
            return 0;
        }

            synchronized (audioLock){
                if(length>8){
                    length=8;
                }
                if(length<=0&&(flag==0||flag==2)){
                    return -1;
                }
                if(flag==2){
                    long current = System.currentTimeMillis() - lastSendTime;
                    if(current < 20){
                        return 0;
                    }
                }
                // Updated before the client check, so a call with no client still restarts the 20
                // ms window and returns -1.
                lastSendTime = System.currentTimeMillis();
                if(client!=null){
                    // lastSendTime also goes into the message as its timestamp.
                    byte[] bytes = protocol.encodeIntArrays(flag,length,tag,arr,sessionId, lastSendTime);
                    client.Send(bytes);
                    long endTime = System.currentTimeMillis();
                    int tag1 = tag[0];
                    int content1 = arr[0];

                }else{
                    return -1;
                }
                return 0;
            }

    }

    @Override
    public int encodeStringInts(String command, String param, int width, int height) {

            synchronized (lock){
                byte[] bytes = protocol.encodeStringInts(command, param, width, height, sessionId);
                client.Send(bytes);
                return 0;
            }
    }

    @Override
    public int encodeStrings(String key, String value) {
            synchronized (lock){
                byte[] bytes = protocol.encodeStringPair(key, value, sessionId);
                client.Send(bytes);
                return 0;
            }
    }

    @Override
    public int encodeFloats8(float f1, float f2, float f3, float f4, float min, float max, float step, float defaultZoom) {
            byte[] bytes = protocol.encodeFloats8(f1, f2, f3, f4, min, max, step, defaultZoom, sessionId);
            if(client!=null&&client.isConnected()){
                client.Send(bytes);
            }else{
                return -1;
            }
            return 0;
    }

    @Override
    public int encodeIntFloats(int msgType, float left, float top, float right) {

            byte[] bytes = protocol.encodeIntFloats(msgType, left, top, right, sessionId);
            if(client!=null&&client.isConnected()){
                client.Send(bytes);
            }else{
                return -1;
            }
            return 0;
    }


    @Override
    public void writeLong(long buffer) {
            byte[] bytes = protocol.writeLong(buffer, this.sessionId);
            client.Send(bytes);
    }



    @Override
    public int encodeInts3(int msgType, int left, int top) {
            byte[] bytes = protocol.encodeInts3(msgType, left, top);
            client.Send(bytes);
            return 0;
    }

    @Override
    public int encodeBytes(int index, int top, int bottom, byte[] bytes) {
        if(bytes==null||bytes.length==0){
            return -1;
        }
            byte[] bytes1 = protocol.encodeBytes(index, top, bottom, bytes);
            client.Send(bytes1);
            return 0;
    }

    @Override
    public int encodeByteArray(byte[] bytes) {
        if(bytes==null||bytes.length==0){
            return -1;
        }
        byte[] bytes1 = protocol.encodeRaw(3013, bytes);
        client.Send(bytes1);
        return 0;
    }

    @Override
    public void onHandshake(ServerHandshake connectEvent) {
        connected =true;
        ackCount++;
        if(failoverEnabled){
            handler.removeCallbacks(timeoutTask);
        }
        connectCount++;
        sendAuth();
    }

    @Override
    public void onMessage(String message) {
        SmartLog.d("JLangDriver","service response message="+ message);
    }

    @Override
    public void onBinaryMessage(ByteBuffer buffer) {
        int type = buffer.getInt();
        int size = buffer.getInt();
        if(buffer.remaining() < size){
            listener.onEvent(StreamErrorCode.PROTOCOL_SDK_TYPE_ERR.getCode());
            Log.e("JLangDriver", String.format("websocket on message err ,code=%d", StreamErrorCode.PROTOCOL_SDK_TYPE_ERR.getCode()));
            return;
        }
        byte[] data = new byte[size];
        buffer.get(data);
        dispatchMessage(type, data);

    }

    @Override
    public void onClose(int code, String msg, boolean remote) {
        SmartLog.e("JLangDriver",String.format("websocket on close,code=%d,reason=%s,remote=%b", code,msg, remote));
        connected =false;
        if(code != 60501000 && !failoverEnabled){
            if(listener != null){
                listener.onEvent(code);
            }
        }
        //failoverEnabled是  true，会进行重连
        if(failoverEnabled){
            if(closing){
                if(listener != null){
                    listener.onEvent(code);
                }
                return;
            }
            if(backupUrls != null  && backupUrls.size() > retryIndex){
                // The key list is rebuilt on each close, so retryIndex indexes the map's current
                // key order.
                String name = new ArrayList<>(backupUrls.keySet()).get(retryIndex);
                String host = backupUrls.get(name);
                retryIndex++;
                SmartLog.w("JLangDriver","WebSocket change to "+host);
                // On a bad backup host uri keeps its previous value, and the new client below is
                // built on it.
                try {
                    uri = new URI(host);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                // Taken so that no send runs while the client is swapped.
                synchronized (lock){
                    if(client!=null){
                        client.Release();
                    }
                    client  = new WSClient(uri,this);
                    client.Connect();
                }
                if(listener!=null){
                    // The listener receives the name of the backup host now in use.
                    listener.onEvent(name);
                }
            }else{
                if(listener!=null){
                    listener.onEvent(StreamErrorCode.WS_NETWORK_STATE_CHANGE_END.getCode());
                }

            }
        }
    }

    @Override
    public void onStart(boolean isConnecting) {
        Log.e("JLangDriver",String.format("websocket on connection,isConnecting=" + isConnecting));
        if (this.listener != null ){
            this.listener.onEvent(isConnecting);
        }
    }

    /**
     * dispatchMessage calls this for each ping reply with error code 0, an empty reason and the
     * computed delay.
     */
    public void sendDelayedReport(int errorCode, String errorReason, int networkDelay){
        String.format(Strings.concatWithInt(networkDelay,"websocket write delayR time="));
        byte[] bytes = protocol.encodeDelayed(errorCode,errorReason,networkDelay,this.sessionId);
        client.Send(bytes);
    }


    @Override
    public void setSlot(int key, int value) {
        synchronized (lock){
            byte[] bytes = protocol.setSlot(key, value);
            client.Send(bytes);
        }

    }



    @Override
    public void beginSection(int key) {
        byte[] bytes = protocol.beginSection(key,this.sessionId);
        synchronized (lock){
            client.Send(bytes);
        }


    }
}
