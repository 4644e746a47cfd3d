// Stand-in for the GL texture drawer the XT renderer uses to put its output on screen. Without GL
// it keeps the scale and the last texture drawn.
package graphics.opengl.util;

public class TextureDrawer {
    private float scaleX = 1f, scaleY = 1f;
    private int lastTexture;

    public static TextureDrawer create() {
        return new TextureDrawer();
    }

    public void setScale(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    public void draw(int textureId) {
        lastTexture = textureId;
    }

    public int getLastTexture() {
        return lastTexture;
    }
}
