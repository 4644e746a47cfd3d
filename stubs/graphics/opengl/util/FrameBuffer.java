// Stand-in for the GL framebuffer helper the XT renderer uses: an id and the texture attached to it.
package graphics.opengl.util;

import java.util.concurrent.atomic.AtomicInteger;

public class FrameBuffer {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final int id = NEXT_ID.getAndIncrement();
    private int texture;

    public int getId() {
        return id;
    }

    public void attachTexture(int textureId) {
        texture = textureId;
    }

    public int getTexture() {
        return texture;
    }

    public void unbind() {
    }
}
