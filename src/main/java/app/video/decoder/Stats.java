package app.video.decoder;

/**
 * A decoder's counters at one moment: frames received and rendered, the summed decode time in ms
 * (firstTimeMs) and the number of frames it covers (lastTimeMs).
 */
public final class Stats {
    public static final Stats EMPTY = new Stats(0, 0, 0, 0);

    public final long received;
    public final long rendered;
    public final long firstTimeMs;
    public final long lastTimeMs;

    public Stats(long received, long rendered, long firstTimeMs, long lastTimeMs) {
        this.received = received;
        this.rendered = rendered;
        this.firstTimeMs = firstTimeMs;
        this.lastTimeMs = lastTimeMs;
    }
}
