// Stand-in for the FaceMagic AE2 native engine's frame renderer (a native library no registry
// serves): uploads the project's image for the current frame into a GL texture, on the GL thread.
package com.kwai.FaceMagic.AE2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class AE2FrameRenderer {
    public static AE2FrameRenderer create() {
        return new AE2FrameRenderer();
    }

    public AE2RenderedFrame render(AE2Project project) {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        Bitmap image = null;
        if (!project.images.isEmpty()) {
            int index = (int) (project.currentFrame / project.totalFrames() * project.images.size());
            image = BitmapFactory.decodeFile(project.images.get(Math.min(index, project.images.size() - 1)));
        }
        // A project without a readable image renders as one transparent pixel.
        if (image == null) image = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
        image.recycle();
        return new AE2RenderedFrame(texture[0]);
    }
}
