package app.video.decoder;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves a preview stream's host on its own thread, then hands the connect to the transport
 * thread. A failed lookup is reported to the owner as a connect failure.
 */
public final class ConnectTask implements Runnable {
    public final Charsets2 manager;
    public final String host;
    public final TransportListener owner;
    public final int generation;
    public final int port;

    public ConnectTask(Charsets2 manager, String host, TransportListener owner, int generation, int port) {
        this.manager = manager;
        this.host = host;
        this.owner = owner;
        this.generation = generation;
        this.port = port;
    }

    @Override
    public void run() {
        final InetAddress address;
        try {
            address = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            DecoderLog.error("PureNioTransport", "id:" + owner.getTransportPreviewId() + ", generation=" + generation
                    + " resolve failed, host=" + host + ", error=" + e.getMessage());
            owner.onTransportConnectFailed(e.getMessage(), generation);
            return;
        }
        manager.post(new Runnable() {
            @Override
            public void run() {
                manager.connect(ConnectTask.this, address);
            }
        });
    }
}
