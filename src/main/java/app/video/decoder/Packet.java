package app.video.decoder;

/** One packet of the preview protocol: type, subtype and body. */
public final class Packet {
    public final int type;
    public final int subtype;
    public final byte[] body;

    public Packet(int type, int subtype, byte[] body) {
        this.type = type;
        this.subtype = subtype;
        this.body = body;
    }
}
