package app.zoom;

/** One step of a two-finger pinch: how much it scaled since the last step, and around which point. */
public final class ScaleEvent {
    private final float scaleFactor;
    private final float focusX;
    private final float focusY;

    public ScaleEvent(float scaleFactor, float focusX, float focusY) {
        this.scaleFactor = scaleFactor;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    public float getScaleFactor() { return scaleFactor; }

    public float getFocusX() { return focusX; }

    public float getFocusY() { return focusY; }
}
