package lib.notch.fit.immersive;

/** Told when the window enters or leaves immersive (drawn under the status bar) mode. */
public interface ImmersiveListener {
    void onImmersiveChanged(boolean isImmersive);
}
