/*
 * Pairs a direct float buffer in native byte order with a position counter starting at zero; 3280
 * bytes hold 820 floats.
 */
package app.geometry;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VertexBuffer {

    public FloatBuffer buffer =
            ByteBuffer.allocateDirect(3280)
            .order(ByteOrder.nativeOrder())  // native order
            .asFloatBuffer();  // 将底层的byte[]转换为FloatBuffer类型

    public int position = 0;

}
