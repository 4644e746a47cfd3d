/*
 * Fixes the custom image source's data type to ByteBuffer.
 */
package com.kwai.modules.imageloader.customsrc;

import java.nio.ByteBuffer;

public abstract class CustomByteBufferSource extends CustomSource<ByteBuffer> {
}
