/*
 * Stand-in for the native Opus encoder the cloud phone SDK sends microphone audio with; the codec
 * can not be had here. encode() writes no bytes.
 */
package opus;

public class OpusEncoder {
    /** Encodes one block of 16-bit PCM into out; returns the bytes written. */
    public int encode(byte[] pcm, int capacity, byte[] out) {
        return 0;
    }
}
