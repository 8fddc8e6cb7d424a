/*
 * Callbacks through which the decoder reports reference-frame counts, errors and picture sizes.
 */
package app.video.decoder;

public interface DecoderListener {
    void onReferenceFrames(int referenceFrames);

    void onFirstFrame(int width, int height);

    void onError(String message);

    void onVideoSizeChanged(int width, int height);
}
