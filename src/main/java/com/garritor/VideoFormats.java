package com.garritor;

import java.util.List;

/** Video stream formats of the play SDK. */
public class VideoFormats {

    /** The format of a received video stream: codec mime type, size, frame rate and codec-specific data. */
    public static final class Format {
        public final String mime;
        public final int width;
        public final int height;
        public final float frameRate;
        public final List<byte[]> initData;

        private Format(String mime, int width, int height, float frameRate, List<byte[]> initData) {
            this.mime = mime;
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.initData = initData;
        }

        public static Format create(String mime, int width, int height, float frameRate, List<byte[]> initData) {
            return new Format(mime, width, height, frameRate, initData);
        }
    }
}
