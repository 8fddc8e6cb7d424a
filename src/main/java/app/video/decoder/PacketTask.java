package app.video.decoder;

/** Transport-thread step for one preview stream; kind 0 asks to write its queued packets. */
public final class PacketTask implements Runnable {
    public final Charsets2 manager;
    public final TransportListener owner;
    public final int kind;

    public PacketTask(Charsets2 manager, TransportListener owner, int kind) {
        this.manager = manager;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            manager.requestWrite(owner);
        }
    }
}
