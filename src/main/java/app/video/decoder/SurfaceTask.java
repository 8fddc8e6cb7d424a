package app.video.decoder;

import android.view.Surface;

/**
 * Decode-thread step for a surface change: action 0 gives the decoder a new surface (a codec on
 * the old one is stopped and configured again), action 1 takes the surface away.
 */
public final class SurfaceTask implements Runnable {
    public final VideoDecoder2 decoder;
    public final Surface surface;
    public final int action;

    public SurfaceTask(VideoDecoder2 decoder, Surface surface, int action) {
        this.decoder = decoder;
        this.surface = surface;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 0) {
            if (decoder.surface != surface && decoder.configured) {
                decoder.stopCodec();
            }
            decoder.surface = surface;
            VideoDecoder2.configureCodec(decoder);
            decoder.feedInputBuffers();
        } else if (decoder.surface == surface) {
            decoder.stopCodec();
            decoder.surface = null;
        }
    }
}
