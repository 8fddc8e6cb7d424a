/*
 * A Runnable that stores a rotated frame size on a TextureViewRenderer and requests a layout, so
 * that the view's next onMeasure uses the new size; TextureViewRenderer runs it on the main
 * thread, either directly or through post.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

public final class TextureSizeUpdater implements Runnable {
    public final TextureViewRenderer view;
    public final int width;
    public final int height;

    public TextureSizeUpdater(TextureViewRenderer view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextureViewRenderer textureViewRenderer = this.view;
        textureViewRenderer.frameWidth = this.width;
        textureViewRenderer.frameHeight = this.height;
        textureViewRenderer.requestLayout();
    }
}
