/*
 * Callback the animators run when an animation finishes, is cancelled, or is skipped.
 */
package com.velbeno.gifshow.album.util.albumanim;

public interface AnimationEndCallback {
    void onFinished();
}
