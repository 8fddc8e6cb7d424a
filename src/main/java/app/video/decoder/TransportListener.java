package app.video.decoder;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

/**
 * A preview stream's side of the NIO transport (Charsets2). Each connect carries the generation it
 * was started under; the owner says whether that generation is still the current one.
 */
public interface TransportListener {
    int getTransportPreviewId();

    boolean isTransportGenerationActive(int generation);

    void onTransportConnectFailed(String error, int generation);

    void onTransportConnected(SocketChannel channel, SelectionKey key, int generation);

    void onTransportDisconnected(int errCode, int generation);

    /** Called on the transport thread when the channel has bytes; reads them. */
    void onTransportReadable() throws IOException;

    /** Called on the transport thread when the channel can take queued bytes. */
    void onTransportWritable() throws IOException;
}
