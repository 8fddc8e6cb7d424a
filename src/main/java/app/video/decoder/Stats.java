package app.video.decoder;

/**
 * A decoder's counters at one moment: frames received and rendered, the summed decode time in ms
 * (decodeTimeTotalMs) and the number of frames it covers (decodeTimedFrames).
 */
public final class Stats {
    public static final Stats EMPTY = new Stats(0, 0, 0, 0);

    public final long received;
    public final long rendered;
    public final long decodeTimeTotalMs;
    public final long decodeTimedFrames;

    public Stats(long received, long rendered, long decodeTimeTotalMs, long decodeTimedFrames) {
        this.received = received;
        this.rendered = rendered;
        this.decodeTimeTotalMs = decodeTimeTotalMs;
        this.decodeTimedFrames = decodeTimedFrames;
    }
}
