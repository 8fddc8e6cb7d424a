/*
 * Measures a UDP path to a server. The constructor sends a hello packet and blocks for the connect
 * reply, reporting through CheckLinkCallback2. In continuous mode it then runs up to five rounds,
 * each sending 100 numbered probes in ten bursts of ten. Meanwhile a background thread records
 * one-way delays by sequence in delaySamples, and 1.5 s into each round summarizeSamples reports
 * that round's average delay and loss. Otherwise it completes at once. Setup errors go through
 * reportError, which also completes the check and closes the socket.
 */
package com.garritor;

import android.os.Handler;
import android.os.HandlerThread;

import com.smart.sdk.checklink.CheckLinkCallback2;
import com.smart.sdk.checklink.bean.LinkConfig;
import com.smart.sdk.checklink.bean.LinkType;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UdpLinkChecker implements CheckSocket {

    private InetAddress address;
    private int port;
    private String userId;
    private String token;
    private DatagramSocket socket;
    private boolean started = false;
    /**
     * Next probe sequence number. It rises once per probe across all rounds, so when every burst
     * runs, round n uses sequences (n-1)*100 to n*100-1.
     */
    private int tick = 0;
    /**
     * Latest delay in whole milliseconds; the receiver thread writes it and each outgoing probe
     * carries it.
     */
    private int lastDelay = 0;
    private String host;
    private String deviceId;
    private String location;
    private final LinkType linkType = LinkType.UDP;
    private CheckLinkCallback2 listener;
    private boolean continuous = false;
    /**
     * Counts ProbeTask runs, not replies: runs 1 to 5 start rounds and run 6 stops the scheduler.
     */
    private int replyCount = 0;
    /**
     * Number of summarized rounds; the receiver loop stops at 5.
     */
    private int round = 0;
    /**
     * Maps sequence to delay in milliseconds; it is concurrent because the receiver thread writes
     * while the handler thread reads.
     */
    private final ConcurrentHashMap<Integer, Float> delaySamples = new ConcurrentHashMap<>();
    private HandlerThread workerThread;
    private Handler handler;
    private ScheduledExecutorService scheduler;

    /**
     * 发送探测包
     */
    private void sendProbe(int sequence) {
        try {
            // Each probe carries its sequence, the user id, the last delay and the current time in
            // milliseconds.
            byte[] bytes = PacketEncoder.encodeProbe(sequence, userId, lastDelay, System.currentTimeMillis());
            DatagramPacket packet = new DatagramPacket(bytes, bytes.length, address, port);
            // Send failures are only printed, so a probe that was never sent counts as loss in the
            // round summary.
            socket.send(packet);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // Stops the worker looper, drops its pending summaries, cancels the scheduled rounds and
        // closes the socket, which also ends the receiver loop through its isClosed check.
        try {
            if (workerThread != null) {
                workerThread.quitSafely();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (scheduler != null) {
                scheduler.shutdownNow();
            }
            if (socket != null) {
                socket.close();
            }
            workerThread = null;
            handler = null;
            scheduler = null;
            delaySamples.clear();
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * 创建对象
     */
    public static CheckSocket create(LinkConfig config, CheckLinkCallback2 listener) {
        return new UdpLinkChecker(config,listener);
    }


    /**
     * 构造函数，建立连接
     */
    private UdpLinkChecker(LinkConfig config, CheckLinkCallback2 listener) {
        // Runs on the caller's thread, where receive waits up to the config's socket timeout (zero
        // means no limit) for the connect reply.
        try {
            this.host = config.getDomain();
            this.port = config.getPort();
            this.userId = config.getSessionId();
            this.token = config.getInstanceNo();
            this.deviceId = config.getIspCode();
            this.location = config.getLabel();
            this.listener = listener;
            this.continuous = config.isReconnect();
            this.socket = new DatagramSocket();
            this.socket.setSoTimeout(config.getTimeout());
            this.address = InetAddress.getByName(host);
            String hostAddress = address.getHostAddress();
            sendHello();
            // started is set only once the hello is sent, so a failed send skips waiting for a
            // reply.
            if (started) {
                receiveReply();
            }
        } catch (UnknownHostException | SocketException e) {
            reportError(60504004, e.getMessage());
        }
    }


    private void sendHello() {
        try {
            byte[] bytes = PacketEncoder.encodeHello(userId, token);
            DatagramPacket packet = new DatagramPacket(bytes, bytes.length, address, port);
            socket.send(packet);
            started = true;
        } catch (IOException e) {
            reportError(60103165, e.getMessage());
        }
    }

    private void receiveReply() {
        byte[] buffer = new byte[1024];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        try {
            socket.receive(packet);
            if (packet.getLength() < 4) return;

            // Reply layout is a 4-byte total length, a 4-byte payload length, then that many
            // payload bytes; the payload length is checked against what was actually received.
            ByteBuffer buf = ByteBuffer.wrap(packet.getData(), packet.getOffset(), packet.getLength());
            if (buf.remaining() < 8) return;
            int totalLength = buf.getInt();
            int fbLength = buf.getInt();
            if (fbLength < 0 || fbLength > buf.remaining()) return;
            byte[] fbData = new byte[fbLength];
            buf.get(fbData);

            ConnectReply reply = ConnectReply.parse(ByteBuffer.wrap(fbData));
            if (reply.getStatus() != 0) {
                reportError(reply.getStatus(), reply.getMessage());
                return;
            }

            // Exceptions thrown by the listener are swallowed so they cannot stop the probing
            // setup.
            try {
                if (listener != null)
                    listener.onConnected(deviceId, location, linkType, reply.getServerIp(), reply.getServerPort(), reply.getNetState());
            } catch (Exception ex) {
            }
            // The worker thread's handler runs the per-round summaries; the scheduler starts a
            // ProbeTask at once and again 1000 ms after each run ends.
            if (continuous) {
                workerThread = new HandlerThread("CheckLinkUdpSocket");
                workerThread.start();
                handler = new Handler(workerThread.getLooper());
                scheduler = Executors.newSingleThreadScheduledExecutor();
                scheduler.scheduleWithFixedDelay(new ProbeTask(this), 0, 1000, TimeUnit.MILLISECONDS);
            } else {
                if (listener != null) listener.onComplete(deviceId, location, linkType);
                socket.close();
            }

        } catch (IOException e) {
            e.getMessage();
            // A receive timeout also lands here, since SocketTimeoutException is an IOException,
            // and is reported as an error.
            reportError(60801001, e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * 周期探测任务：每轮分10批发送探测包，1.5秒后统计本轮结果，最多5轮
     */
    class ProbeTask implements Runnable {
        private UdpLinkChecker owner;
        ProbeTask(UdpLinkChecker owner) {
            this.owner = owner;
        }
        @Override
        public void run() {
            replyCount++;
            if(replyCount > 5){
                scheduler.shutdown(); // 停止后续调度
            }else {
                // A fresh single-thread scheduler per round fires ten bursts at 0, 100, ... 900
                // ms; shutdown still lets the already scheduled bursts run.
                final ScheduledExecutorService sendScheduler = Executors.newSingleThreadScheduledExecutor();
                // The receiver thread is started once, at the first round, and serves all later
                // rounds.
                if (replyCount == 1) listenForReplies();
                for (int i = 0; i < 10; i++) {
                    sendScheduler.schedule(new TaskRunnable(this), i * 100, TimeUnit.MILLISECONDS);
                }
                sendScheduler.shutdown();
                // 1.5 s gives the last burst, sent at 900 ms, about 600 ms for replies before the
                // round is counted.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        round++;
                        summarizeSamples();
                    }
                }, 1500);
            }
        }
        private void sendBurst() {
            for (int i = 0; i < 10; i++) {
                owner.sendProbe(tick++);
            }
        }
    }

    /**
     * 接收探测回包并记录每个序号的单程延迟
     */
    private void listenForReplies() {
        byte[] buffer = new byte[1024];
        final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stops after the fifth summary or once the socket is closed; timeouts and other
                // receive errors are printed and the loop tries again.
                while (round < 5 && !socket.isClosed()) {
                    try {
                        socket.receive(packet);
                        ByteBuffer buf = ByteBuffer.wrap(packet.getData(), packet.getOffset(), packet.getLength());
                        if (buf.remaining() < 8) continue;
                        int totalLength = buf.getInt();
                        int fbLength = buf.getInt();
                        if (fbLength < 0 || fbLength > buf.remaining()) continue;
                        byte[] fbData = new byte[fbLength];
                        buf.get(fbData);
                        PingResponse reply = PingResponse.parse(ByteBuffer.wrap(fbData));
                        int seq = reply.getSequence();
                        reply.checkHeader();
                        long echoTime = reply.getTimestamp();
                        int serverPause = reply.getProcessingDelay();
                        // Round trip minus the server's reported processing time, halved: an
                        // echoed time of 1000, arrival at 1090 and 10 ms of processing give
                        // (1090-1000-10)/2 = 40 ms.
                        float delay = (System.currentTimeMillis() - echoTime - serverPause) / 2.0F;
                        lastDelay = (int) delay;
                        // Keyed by sequence, so a duplicate reply overwrites its sample instead of
                        // adding one.
                        delaySamples.put(seq, delay);
                    } catch (IOException e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 任务执行器（延迟调用sendBurst）
     */
    class TaskRunnable implements Runnable {
        private ProbeTask task;

        public TaskRunnable(ProbeTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.sendBurst();
        }
    }

    /**
     * 统计本轮（100个样本）的平均延迟和丢包率
     */
    private void summarizeSamples() {
        // Round n takes the samples of sequences (n-1)*100 up to n*100. For example, round 2
        // takes sequences 100–199.
        List<Float> slice = new ArrayList<>();
        for (int seq = (round - 1) * 100; seq < round * 100; seq++) {
            Float sample = delaySamples.get(seq);
            if (sample != null) slice.add(sample);
        }
        float sum = 0;
        for (float val : slice) {
            sum += val;
        }
        // An empty round reports an average of -1 instead of dividing by zero.
        float average = slice.isEmpty() ? -1 : sum / slice.size();
        // Loss is measured against a fixed 100 probes per round: 87 samples give 1 - 0.87 = 0.13.
        float lossRate = 1.0F - slice.size() / 100.0F;

        if (listener != null)
            listener.onSummary(deviceId, location, linkType, average, lossRate);

        // After the fifth round the worker looper is stopped and the socket is closed, which ends
        // the receiver loop, and then onComplete is sent.
        if (round == 5) {
            workerThread.quitSafely();
            socket.close();
            if (listener != null) listener.onComplete(deviceId, location, linkType);
        }
    }

    /**
     * 错误回调
     */
    private void reportError(Integer code, String message) {
        // A null code becomes -1 and a null message becomes a fixed default text.
        if (listener != null)
            listener.onError(deviceId, location, linkType,
                    code != null ? code.intValue() : -1,
                    message == null ? "认证失败" : message);

        // Each reported error also ends the check: onComplete follows and the socket is closed.
        if (listener != null) listener.onComplete(deviceId, location, linkType);
        if (socket != null) socket.close();
    }



}
