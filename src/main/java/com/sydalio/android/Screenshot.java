package com.sydalio.android;

/**
 * A captured screen: its size in pixels and the PNG bytes.
 */
public class Screenshot {
    public final int width;
    public final int height;
    public final byte[] imageData;

    public Screenshot(int width, int height, byte[] imageData) {
        this.width = width;
        this.height = height;
        this.imageData = imageData;
    }
}
