/*
 * The composition editor's crop overlay: it dims what lies outside the crop rectangle (as a
 * rectangle or a circle), draws the crop frame, its grid and corner marks, and lets the user drag
 * a corner to resize the rectangle, keeping the target aspect ratio when asked to. A proposed
 * rectangle is first put to the OnCropCheckCallback, and the change listener hears when a drag
 * starts and each rectangle that was taken.
 */
package com.kwai.component.clip.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Most setters only store a value or a paint setting and do not redraw, so their change shows when
 * the view next draws.
 */
public class OverlayView extends View {
    /** Freestyle modes: no dragging, dragging, dragging with touches off the corners passed on. */
    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;
    /**
     * With pass-through, a press that misses every corner returns false from onTouchEvent, so this
     * view does not take the gesture; in plain enable mode such a press is consumed and ignored.
     */
    public static final int FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH = 2;

    /** Decides whether a rectangle proposed by a drag may be taken. */
    public interface OnCropCheckCallback {
        /**
         * Returning false drops only that move step: the rectangle and the dragged corner stay as
         * they were, and the drag goes on with the next move.
         */
        boolean onCropCheck(RectF targetRect);
    }

    /**
     * In view coordinates and empty until the first layout or a set call; while it is empty
     * onTouchEvent ignores every touch.
     */
    private final RectF cropViewRect = new RectF();
    private final Paint dimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimmedPath = new Path();
    /**
     * The radius around a corner inside which a press grabs it, and the longest a corner mark may
     * be; at density 3 it is 72 px.
     */
    private final float touchSlop;
    /**
     * The smallest width a drag can give, and the smallest height unless the ratio is kept, in
     * which case height comes from width; 144 px at density 3.
     */
    private final float minSize;

    /**
     * Width over height; while it is 0 or less, centredRect uses the whole view and drags keep no
     * ratio.
     */
    private float targetAspectRatio;
    private boolean keepTargetAspectRatio;
    private int freestyleCropMode = FREESTYLE_CROP_MODE_DISABLE;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private boolean circleDimmedLayer;
    /**
     * The number of inner grid lines, not of cells: 2 rows divide the height into thirds.
     */
    private int gridRowCount = 2;
    private int gridColumnCount = 2;
    /**
     * ARGB color for the area outside the crop shape, read again at each draw.
     */
    private int dimmedColor = 0x80000000;
    @Nullable private OverlayViewChangeListener changeListener;
    @Nullable private OnCropCheckCallback cropCheckCallback;

    /** The corner being dragged: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int dragCorner = -1;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The sizes below are given in dp and converted to pixels with the screen density.
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 48 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x99FFFFFF);
        gridPaint.setStrokeWidth(density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3 * density);
        dimmedPaint.setStyle(Paint.Style.FILL);
    }

    /** The area the crop rectangle may use: the view inside its padding. */
    public void getVisibleRect(@NonNull android.graphics.Rect out) {
        out.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    /** A copy of the crop rectangle, in this view's coordinates. */
    @NonNull
    public RectF getCropViewRect() {
        return new RectF(cropViewRect);
    }

    /** Takes the rectangle as it is; with notify the change listener hears of it. */
    public void setCropViewRect(@NonNull RectF rect, boolean notify) {
        // Unlike a drag, this applies no clamping, no minimum size and no crop check.
        cropViewRect.set(rect);
        invalidate();
        if (notify && changeListener != null) {
            changeListener.onCropRectChanged(getCropViewRect());
        }
    }

    /**
     * Width over height the crop rectangle should have (0 or less: any). Once the view is laid
     * out the rectangle becomes the largest one of that ratio, centred in the view.
     */
    public void setTargetAspectRatio(float ratio, boolean notify) {
        targetAspectRatio = ratio;
        // Before the first layout the ratio is only stored; onSizeChanged applies it then, as long
        // as no rectangle was set in the meantime.
        if (getWidth() > 0 && getHeight() > 0) {
            // This replaces whatever rectangle the user had dragged, not only the initial one.
            setCropViewRect(centredRect(getWidth(), getHeight()), notify);
        }
    }

    public void setKeepTargetAspectRatio(boolean keep) {
        keepTargetAspectRatio = keep;
    }

    public void setFreestyleCropMode(int mode) {
        freestyleCropMode = mode;
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
    }

    public boolean getShowCropGrid() {
        return showCropGrid;
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
    }

    public void setCropGridRowCount(int count) {
        gridRowCount = count;
    }

    public void setCropGridColumnCount(int count) {
        gridColumnCount = count;
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
    }

    public void setCropGridCornerColor(int color) {
        cornerPaint.setColor(color);
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
    }

    public void setOverlayViewChangeListener(@Nullable OverlayViewChangeListener listener) {
        changeListener = listener;
    }

    public void setOnCropCheckCallback(@Nullable OnCropCheckCallback callback) {
        cropCheckCallback = callback;
    }

    /**
     * Finds the largest rectangle of the target ratio that fits and centres it: for 1000x500 with
     * ratio 1, 2 > 1 so w = 500, giving (250, 0, 750, 500); for 400x800 with ratio 1, h = 400 and
     * top = 200.
     */
    private RectF centredRect(int width, int height) {
        float w = width;
        float h = height;
        if (targetAspectRatio > 0) {
            if (w / h > targetAspectRatio) {
                w = h * targetAspectRatio;
            } else {
                h = w / targetAspectRatio;
            }
        }
        float left = (width - w) / 2f;
        float top = (height - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangle is set only while it is empty, so one that is already set is kept as it
        // is, not rescaled, when the size changes later.
        if (cropViewRect.isEmpty() && w > 0 && h > 0) {
            cropViewRect.set(centredRect(w, h));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dimmedPath.reset();
        // Even-odd filling leaves unfilled the region covered by both shapes, so only the area
        // outside the crop rectangle or oval is dimmed.
        dimmedPath.setFillType(Path.FillType.EVEN_ODD);
        dimmedPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleDimmedLayer) {
            dimmedPath.addOval(cropViewRect, Path.Direction.CW);
        } else {
            dimmedPath.addRect(cropViewRect, Path.Direction.CW);
        }
        dimmedPaint.setColor(dimmedColor);
        canvas.drawPath(dimmedPath, dimmedPaint);
        if (showCropGrid) {
            for (int i = 1; i <= gridRowCount; i++) {
                // Lines sit at equal fractions i/(rows+1) of the height: 2 rows on a 300 px high
                // rectangle fall at offsets 100 and 200.
                float y = cropViewRect.top + cropViewRect.height() * i / (gridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i <= gridColumnCount; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (gridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
            // The arm is the touch slop capped at a quarter of the shorter side, so two marks
            // never meet: a 120x400 rectangle with slop 72 gets arms of 30.
            float arm = Math.min(touchSlop, Math.min(cropViewRect.width(), cropViewRect.height()) / 4f);
            float[] xs = {cropViewRect.left, cropViewRect.right, cropViewRect.right, cropViewRect.left};
            float[] ys = {cropViewRect.top, cropViewRect.top, cropViewRect.bottom, cropViewRect.bottom};
            for (int i = 0; i < 4; i++) {
                // Left corners (0 and 3) draw their horizontal arm rightwards and top corners (0
                // and 1) draw their vertical arm downwards, so each mark points into the
                // rectangle.
                float dx = i == 0 || i == 3 ? arm : -arm;
                float dy = i < 2 ? arm : -arm;
                canvas.drawLine(xs[i], ys[i], xs[i] + dx, ys[i], cornerPaint);
                canvas.drawLine(xs[i], ys[i], xs[i], ys[i] + dy, cornerPaint);
            }
        }
    }

    /**
     * Picks the nearest corner within touchSlop, comparing squared distances so no square root is
     * needed: a press 30 px right of and 40 px below the top-left corner gives 2500 <= 72² = 5184
     * and returns 0. Because the test is <=, the later corner wins on equal distance.
     */
    private int cornerAt(float x, float y) {
        float[] xs = {cropViewRect.left, cropViewRect.right, cropViewRect.right, cropViewRect.left};
        float[] ys = {cropViewRect.top, cropViewRect.top, cropViewRect.bottom, cropViewRect.bottom};
        int found = -1;
        float best = touchSlop * touchSlop;
        for (int i = 0; i < 4; i++) {
            float d = (x - xs[i]) * (x - xs[i]) + (y - ys[i]) * (y - ys[i]);
            if (d <= best) {
                best = d;
                found = i;
            }
        }
        return found;
    }

    /** The rectangle with the dragged corner at (x, y), the opposite corner staying in place. */
    private RectF draggedRect(float x, float y) {
        // The corner opposite the dragged one stays fixed: dragging 0 (top-left) keeps the right
        // and bottom edges.
        float fixedX = dragCorner == 0 || dragCorner == 3 ? cropViewRect.right : cropViewRect.left;
        float fixedY = dragCorner < 2 ? cropViewRect.bottom : cropViewRect.top;
        // The touch point is clamped to the full view, padding included, not to getVisibleRect.
        x = Math.max(0, Math.min(getWidth(), x));
        y = Math.max(0, Math.min(getHeight(), y));
        // Width and height are the distances from the fixed corner, raised to at least minSize: a
        // fixed x of 500 and a touch x of 480 give 20, which becomes minSize.
        float w = Math.max(minSize, Math.abs(x - fixedX));
        float h = Math.max(minSize, Math.abs(y - fixedY));
        if (keepTargetAspectRatio && targetAspectRatio > 0) {
            // When the ratio is kept, height follows width whatever the vertical touch position:
            // ratio 1.5 and width 300 give height 200.
            h = w / targetAspectRatio;
        }
        // The rectangle grows toward whichever side of the fixed corner the touch is on, so
        // dragging past the fixed corner flips it to the other side.
        float left = x < fixedX ? fixedX - w : fixedX;
        float top = y < fixedY ? fixedY - h : fixedY;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here lets the press go to other views.
        if (freestyleCropMode == FREESTYLE_CROP_MODE_DISABLE || cropViewRect.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(event.getX(), event.getY());
                if (dragCorner < 0) {
                    return freestyleCropMode == FREESTYLE_CROP_MODE_ENABLE;
                }
                if (changeListener != null) {
                    // The listener hears of a drag start only when a corner was hit.
                    changeListener.onCropStarted();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0) {
                    RectF next = draggedRect(event.getX(), event.getY());
                    // A rejected rectangle leaves everything unchanged, but the move is still
                    // consumed.
                    if (cropCheckCallback == null || cropCheckCallback.onCropCheck(next)) {
                        // After a flip, the dragged corner is renamed by which side of the fixed
                        // point the new rectangle lies on. This must run before cropViewRect.set,
                        // because the fixed coordinates are read from the old rectangle. Dragging
                        // corner 0 right past the right edge gives next.left equal to the fixed x,
                        // so draggedLeft is false and the corner becomes 1.
                        boolean draggedLeft = next.left < (dragCorner == 0 || dragCorner == 3 ? cropViewRect.right : cropViewRect.left);
                        boolean draggedTop = next.top < (dragCorner < 2 ? cropViewRect.bottom : cropViewRect.top);
                        dragCorner = draggedTop ? (draggedLeft ? 0 : 1) : (draggedLeft ? 3 : 2);
                        cropViewRect.set(next);
                        invalidate();
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is reported like a release: the listener gets the final rectangle once,
                // at the end of the drag, not on each move.
                if (dragCorner >= 0) {
                    dragCorner = -1;
                    if (changeListener != null) {
                        changeListener.onCropRectChanged(getCropViewRect());
                    }
                    return true;
                }
                return false;
            default:
                // Other actions, such as extra pointers, are consumed only while a corner is being
                // dragged.
                return dragCorner >= 0;
        }
    }
}
