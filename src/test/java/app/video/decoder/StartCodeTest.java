package app.video.decoder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Annex B start codes in a video packet body: 4-byte and 3-byte codes, none past the end. */
public class StartCodeTest {
    private static final byte[] UNIT = {
            0, 0, 0, 1, 0x67, 0x42, 0x00, 0x1f,   // SPS after a 4-byte code (index 0)
            0, 0, 1, 0x68, (byte) 0xce, 0x3c,       // PPS after a 3-byte code (index 8)
            0, 0, 1, 0x65, (byte) 0x88, 0x00        // IDR slice (index 14)
    };

    @Test
    public void findsEachStartCodeInTurn() {
        assertEquals(0, VideoDecoder2.findStartCode(0, UNIT.length, UNIT));
        assertEquals(8, VideoDecoder2.findStartCode(4, UNIT.length, UNIT));
        assertEquals(14, VideoDecoder2.findStartCode(11, UNIT.length, UNIT));
        assertEquals(-1, VideoDecoder2.findStartCode(17, UNIT.length, UNIT));
    }

    @Test
    public void ignoresACodeCutByTheEnd() {
        assertEquals(-1, VideoDecoder2.findStartCode(11, 16, UNIT));
    }
}
