/*
 * Keeps one selector, one task queue and a map from owner to its current Channel, shared between
 * callers and the transport thread. A connect passes through ConnectTask, which resolves the host,
 * and then through post(), so that connect() runs on the transport thread. The loop runs posted
 * tasks before it handles ready keys, and it drops events from any channel that is no longer the
 * owner's current one. Failures are reported as a connect failure while a connect is pending and
 * as a disconnect after that.
 */
package app.video.decoder;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The NIO transport of the preview streams: one selector thread ("PureNioTransport") serves every
 * preview. Each owner (a BgsPreview) has at most one channel; tasks posted here run on that thread,
 * and read, write and disconnect events go back to the owner with the generation it connected
 * under.
 */
public final class Charsets2 {
    /**
     * This is the logcat tag and also the name of the transport thread.
     */
    private static final String TAG = "PureNioTransport";
    /** Code reported with onTransportDisconnected when a channel fails or closes. */
    public static final int ERROR_DISCONNECTED = 330201;

    /**
     * Guards channels, and the start-up of selector and thread.
     */
    public final Object lock = new Object();
    /**
     * Holds at most one entry per owner. isCurrent compares against it, so replacing or removing
     * an entry silences the old channel's events.
     */
    public final Map<TransportListener, Channel> channels = new HashMap<>();
    /**
     * Stays null until ensureStarted.
     */
    public Selector selector;
    /**
     * Any thread may add to this queue, but only the loop drains it, after each select.
     */
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /**
     * Non-null once started. It is a daemon thread, so it does not hold the process open.
     */
    private Thread thread;

    /** One owner's socket and the generation it was opened for. */
    public static final class Channel {
        public final TransportListener owner;
        public final int generation;
        public SocketChannel channel;
        /**
         * The key's attachment is this Channel, which is how the loop finds the owner and the
         * generation.
         */
        public SelectionKey key;

        Channel(TransportListener owner, int generation) {
            this.owner = owner;
            this.generation = generation;
        }
    }

    /** Opens the selector and starts the transport thread on first use. */
    public void ensureStarted() {
        synchronized (lock) {
            if (thread != null) {
                return;
            }
            // If the open fails, thread stays null and the next call tries again.
            try {
                selector = Selector.open();
            } catch (IOException e) {
                throw new IllegalStateException("selector", e);
            }
            thread = new Thread(this::loop, TAG);
            thread.setDaemon(true);
            thread.start();
        }
    }

    /** Runs task on the transport thread. */
    public void post(Runnable task) {
        ensureStarted();
        tasks.add(task);
        // Wakes select(1000) so the task runs at once instead of after up to a second.
        selector.wakeup();
    }

    /** Closes the owner's channel, if it has one; no event is sent for it. */
    public void unregister(TransportListener owner) {
        final Channel old;
        synchronized (lock) {
            // Removing the entry first makes the loop's isCurrent check skip any events still
            // pending on this channel.
            old = channels.remove(owner);
        }
        if (old != null && selector != null) {
            post(() -> close(old));
        }
    }

    /** Asks for a writable event on the owner's channel (its write queue has packets). */
    void requestWrite(TransportListener owner) {
        Channel c;
        synchronized (lock) {
            c = channels.get(owner);
        }
        // The write interest is added only once the connect has finished, because the loop resets
        // interest to OP_READ when it completes a connect.
        if (c != null && c.key != null && c.key.isValid() && (c.key.interestOps() & SelectionKey.OP_CONNECT) == 0) {
            c.key.interestOps(c.key.interestOps() | SelectionKey.OP_WRITE);
        }
    }

    /** Opens a non-blocking connect for the task's owner; runs on the transport thread. */
    void connect(ConnectTask task, InetAddress address) {
        TransportListener owner = task.owner;
        // A task from an older generation is dropped with only a warning, and the owner gets no
        // callback.
        if (!owner.isTransportGenerationActive(task.generation)) {
            DecoderLog.log(Log.WARN, TAG, "id:" + owner.getTransportPreviewId() + ", generation=" + task.generation
                    + " connect ignored", null);
            return;
        }
        SocketChannel socket = null;
        try {
            socket = SocketChannel.open();
            socket.configureBlocking(false);
            socket.socket().setTcpNoDelay(true);
            socket.socket().setKeepAlive(true);
            // The connect returns true only if it completed at once. Otherwise the key waits on
            // OP_CONNECT and the loop finishes the connect.
            boolean connected = socket.connect(new InetSocketAddress(address, task.port));
            Channel c = new Channel(owner, task.generation);
            c.channel = socket;
            c.key = socket.register(selector, connected ? SelectionKey.OP_READ : SelectionKey.OP_CONNECT, c);
            Channel previous;
            synchronized (lock) {
                // An earlier channel of this owner is replaced, then closed without any event.
                previous = channels.put(owner, c);
            }
            if (previous != null) {
                close(previous);
            }
            if (connected) {
                // An immediate connect is reported here, because no connectable event will follow.
                owner.onTransportConnected(socket, c.key, task.generation);
            }
        } catch (IOException e) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            DecoderLog.error(TAG, "id:" + owner.getTransportPreviewId() + ", generation=" + task.generation
                    + " connect failed, error=" + e.getMessage() + ", host=" + task.host + ", port=" + task.port);
            owner.onTransportConnectFailed(e.getMessage(), task.generation);
        }
    }

    private void loop() {
        while (true) {
            try {
                selector.select(1000);
            } catch (IOException e) {
                DecoderLog.error(TAG, "select failed, error=" + e.getMessage());
                // A failed select is retried, and posted tasks wait for the next pass.
                continue;
            }
            Runnable task;
            while ((task = tasks.poll()) != null) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    // Catching here keeps one failing task from ending the thread.
                    DecoderLog.error(TAG, "task failed, error=" + e);
                }
            }
            Iterator<SelectionKey> it = selector.selectedKeys().iterator();
            while (it.hasNext()) {
                SelectionKey key = it.next();
                // The key must be removed by hand, or it would stay in the selected set on the
                // next pass.
                it.remove();
                Channel c = (Channel) key.attachment();
                if (!key.isValid() || !isCurrent(c)) {
                    continue;
                }
                try {
                    if (key.isConnectable()) {
                        // Throws if the connect failed, which leads into the catch with OP_CONNECT
                        // still set, and so to onTransportConnectFailed.
                        c.channel.finishConnect();
                        key.interestOps(SelectionKey.OP_READ);
                        c.owner.onTransportConnected(c.channel, key, c.generation);
                        continue;
                    }
                    if (key.isReadable()) {
                        c.owner.onTransportReadable();
                    }
                    // Rechecked because onTransportReadable may already have closed the channel.
                    if (key.isValid() && key.isWritable()) {
                        c.owner.onTransportWritable();
                    }
                } catch (IOException | RuntimeException e) {
                    // Read before close() runs, because cancelling the key makes it invalid and
                    // interestOps would then throw.
                    boolean connecting = key.isValid() && (key.interestOps() & SelectionKey.OP_CONNECT) != 0;
                    synchronized (lock) {
                        // The two-argument remove drops the entry only while it still maps to c,
                        // so a newer channel of the same owner stays in place.
                        channels.remove(c.owner, c);
                    }
                    close(c);
                    if (connecting) {
                        c.owner.onTransportConnectFailed(e.getMessage(), c.generation);
                    } else {
                        c.owner.onTransportDisconnected(ERROR_DISCONNECTED, c.generation);
                    }
                }
            }
        }
    }

    private boolean isCurrent(Channel c) {
        synchronized (lock) {
            return c != null && channels.get(c.owner) == c;
        }
    }

    private static void close(Channel c) {
        // The key is cancelled before the channel is closed, and errors on close are ignored.
        if (c.key != null) {
            c.key.cancel();
        }
        if (c.channel != null) {
            try {
                c.channel.close();
            } catch (IOException ignored) {
            }
        }
    }
}
