// Stand-in for android-gpuimage-plus's TextureDrawer (org.wysaid.common, not served by Maven
// Central): draws a 2D texture over the whole viewport with a minimal shader.
package org.wysaid.common;

import android.opengl.GLES20;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextureDrawer {
    private static final String VERTEX = "attribute vec2 p; varying vec2 t;"
            + " void main() { gl_Position = vec4(p, 0.0, 1.0); t = (p + 1.0) / 2.0; }";
    private static final String FRAGMENT = "precision mediump float; varying vec2 t; uniform sampler2D s;"
            + " void main() { gl_FragColor = texture2D(s, vec2(t.x, 1.0 - t.y)); }";
    private final int program;
    private final FloatBuffer quad;

    private TextureDrawer(int program) {
        this.program = program;
        float[] corners = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        quad = ByteBuffer.allocateDirect(corners.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(corners).position(0);
    }

    /**
     * This create never checks whether the shaders compiled or the program linked, and it never
     * returns null, unlike the library's create, which releases the drawer and returns null when
     * its program fails to set up.
     */
    public static TextureDrawer create() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        return new TextureDrawer(program);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void drawTexture(int texture) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        int position = GLES20.glGetAttribLocation(program, "p");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
    }
}
