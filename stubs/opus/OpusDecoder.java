/*
 * Stand-in for the native Opus decoder the cloud phone SDK plays stream audio with; the codec can
 * not be had here. decode() fills the output with silence of the packet's length in samples.
 */
package opus;

public class OpusDecoder {
    public final int sampleRate;
    public final int channels;

    public OpusDecoder(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    /** Decodes the packet into pcm (16-bit samples); returns the samples per channel. */
    public int decode(int length, int samples, byte[] packet, byte[] pcm) {
        java.util.Arrays.fill(pcm, (byte) 0);
        return samples;
    }
}
