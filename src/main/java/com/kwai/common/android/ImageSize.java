/*
 * Immutable width and height pair compared by value, and toString gives forms like 1920x1080.
 */
package com.kwai.common.android;

/**
 * 表示图片的大小，由宽度和高度组成
 */
public final class ImageSize {
    private final int width;
    private final int height;

    public ImageSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof ImageSize) {
            final ImageSize other = (ImageSize) o;
            return width == other.width && height == other.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Width is rotated by 16 bits before the XOR with height, so swapped sizes hash
        // differently: 3 x 4 gives 196612, while 4 x 3 gives 262147.
        return height ^ ((width << 16) | (width >>> 16));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
