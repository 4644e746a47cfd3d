/*
 * Draws a row of maxNums equal bars labelled startNum, startNum + 1 and so on, and lets the user
 * pick a score by tapping or dragging across them. onMeasure splits the available width into bar
 * widths and a content size. onDraw caches the unfilled bars in barBitmap, then composes the fill,
 * the labels and the bars in the reusable resultBitmap before copying it to the screen. Touch
 * events map an x position to a 1-based progress through scoreAt and store it clamped to
 * 0..maxNums. When the value changes, the view is invalidated and the optional listener is told.
 * Drawing and hit testing read the sizes set by the last onMeasure, so they assume it has run.
 */
package com.kwai.library.widget.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class ScoreSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(int progress);
    }

    /**
     * Width actually covered by bars and gaps, itemWidth * maxNums + horizontalSpace * (maxNums -
     * 1). It can be a few pixels less than the measured width because onMeasure truncates; both
     * bitmaps and the touch bounds use this value.
     */
    private int contentWidth;
    private int contentHeight;
    private int horizontalSpace;
    private Paint fillPaint;
    private Paint barPaint;
    private Paint textPaint;
    private Paint maskPaint;
    private Paint clearPaint;
    /**
     * Width of one bar in pixels, recomputed on every onMeasure.
     */
    private int itemWidth;
    private int maxNums;
    /**
     * Number of filled bars, kept within 0..maxNums by setProgress; 0 means nothing is filled.
     */
    private int progress;
    /**
     * Colour of the unfilled bars, applied through barPaint; the filled part uses coverColor or
     * the startColor/endColor gradient instead.
     */
    private int fillColor;
    private int coverColor;
    private int startColor;
    private int endColor;
    private boolean useGradient;
    private int startNum;
    /**
     * Bar picked by the last in-bounds DOWN or MOVE; it is committed on ACTION_UP even if the
     * finger has since left the bars.
     */
    private int pendingProgress;
    private int textSize;
    private int textColor;

    /**
     * Receives the clamped progress after every change made by touch; may be null.
     */
    @Nullable
    private OnProgressChangeListener progressListener;

    /**
     * Cached unfilled bars, rebuilt only when their size no longer matches the content size.
     */
    private Bitmap barBitmap;
    /**
     * Offscreen layer reused between draws. Compositing here means the DST_ATOP step works against
     * transparent pixels rather than whatever the view's canvas already holds.
     */
    private Bitmap resultBitmap;
    private Canvas resultCanvas;

    public ScoreSeekBar(Context context) {
        this(context, null);
    }

    public ScoreSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint = new Paint();
        // The paints must exist before this call, because readAttributes ends by configuring them
        // in initPaints.
        readAttributes(context, attrs);
    }

    public void setOnProgressChangeListener(@Nullable OnProgressChangeListener listener) {
        progressListener = listener;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * When labels start at 0, progress n lands on the bar labelled n - 1, so the score is progress
     * - 1, floored at 0; for example, progress 3 gives score 2. For any other startNum the raw
     * progress is returned unchanged.
     */
    public int getScore() {
        if (startNum == 0) {
            return Math.max(0, progress - 1);
        }
        return progress;
    }

    /**
     * Clamps the value to 0..maxNums and stores it, and returns this for chaining. It neither
     * redraws nor calls the listener, so direct callers must invalidate the view themselves.
     */
    public ScoreSeekBar setProgress(int progress) {
        if (progress > maxNums) {
            progress = maxNums;
        } else if (progress < 0){
            progress = 0;
        }
        this.progress = progress;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemSpace = horizontalSpace;
        // 去掉重合部分
        int maskWidth = Math.max(0, itemWidth * progress + itemSpace * (progress - 1));

        // Bars are redrawn only after the content size changes; otherwise the cached bitmap is
        // reused.
        if (isBitmapMismatched(barBitmap, contentWidth, contentHeight)) {
            drawBars(barPaint);
        }

        // The result layer is reallocated only on a size change; drawProgress wipes it at the
        // start of every draw.
        if(isBitmapMismatched(resultBitmap, contentWidth, contentHeight)) {
            resultBitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
            resultCanvas = new Canvas(resultBitmap);
        }

        drawProgress(maskWidth);

        // Drawn at the view origin with no paint, so any width beyond contentWidth stays empty on
        // the right.
        canvas.drawBitmap(resultBitmap, 0, 0, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Subtracts all gaps, splits the rest evenly and truncates. For width 320, space 2 and 5
        // bars: (320 - 8) / 5 = 62.4, so itemWidth is 62 and contentWidth is 318.
        int barWidth = (int)((width - horizontalSpace * (maxNums - 1)) * 1f / maxNums);
        itemWidth = barWidth;
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Height is taken straight from the spec; the measured dimensions that super.onMeasure set
        // are left as they are.
        contentHeight = height;
        contentWidth = itemWidth * maxNums + horizontalSpace * (maxNums - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A DOWN inside the bars returns true so that this view keeps receiving MOVE and UP. A
        // DOWN outside falls through to super, which decides whether the gesture is claimed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                if (isTouchInside(downX, downY)) {
                    // DOWN only records the bar under the finger; the value is applied on a later
                    // MOVE or UP.
                    pendingProgress = scoreAt(downX);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // Moves outside the content area are ignored, so dragging past either end keeps
                // the last in-bounds value.
                if (isTouchInside(moveX, moveY)) {
                    pendingProgress = scoreAt(moveX);
                    updateProgress(pendingProgress);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Commits whatever DOWN or the last in-bounds MOVE stored. If a MOVE already
                // applied that value, updateProgress sees no change and does nothing.
                updateProgress(pendingProgress);
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean isBitmapMismatched(Bitmap bitmap, int targetWidth, int targetHeight) {
        return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != targetWidth || bitmap.getHeight() != targetHeight;
    }

    /**
     * Bounds are exclusive at 0 and inclusive at the far edge, so x = 0 is outside while x =
     * contentWidth is inside and maps to the last bar.
     */
    private boolean isTouchInside(float touchX, float touchY) {
        return touchX > 0 && touchX <= contentWidth && touchY > 0 && touchY <= contentHeight;
    }

    /**
     * Rebuilds the composite in resultBitmap in a fixed order: clear it, fill the first width
     * pixels, draw every label, then lay the bar bitmap over it with DST_ATOP.
     */
    private void drawProgress(float width) {
        // 清空Canvas
        resultCanvas.drawPaint(clearPaint);
        resultCanvas.save();
        float height = contentHeight;
        // The gradient spans the whole content width, so a partial fill shows only its start
        // colours. A new shader is built on every draw.
        if (useGradient) {
            fillPaint.setShader(new LinearGradient(0, 0, contentWidth, 0, startColor, endColor, Shader.TileMode.CLAMP));
        } else {
            fillPaint.setColor(coverColor);
        }
        resultCanvas.clipRect(0, 0, width, height);
        resultCanvas.drawRect(0, 0, width, height, fillPaint);
        // Restoring removes the clip before the labels are drawn, so labels on unfilled bars are
        // not cut off.
        resultCanvas.restore();
        drawTexts(resultCanvas, textPaint);
        // DST_ATOP takes its alpha from the bars. Inside a bar, the fill and text already present
        // are kept and any uncovered bar pixels take the bar colour; the gaps between bars become
        // transparent. This is why the fill and text must be drawn first.
        resultCanvas.drawBitmap(barBitmap, 0, 0, maskPaint);
    }

    /**
     * Allocates a new bitmap of the content size and draws bar i at x = i * (itemWidth +
     * horizontalSpace). Bitmap.createBitmap rejects a zero width or height, so this needs a
     * measured, non-empty content area.
     */
    private void drawBars(Paint paint) {
        // 默认背景
        barBitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(barBitmap);
        for (int i = 0; i < maxNums; i++) {
            float startX = (itemWidth + horizontalSpace ) * i;
            canvas.drawRect(startX,
                    0, startX + itemWidth, contentHeight, paint);
        }
    }

    private void drawTexts(Canvas canvas, Paint paint) {
        Rect rect = new Rect();
        for (int i = 0; i < maxNums; i++) {
            float startX = (itemWidth + horizontalSpace ) * i;

            String text = String.valueOf(startNum + i);
            paint.getTextBounds(text, 0, text.length(), rect);
            int textHeight = rect.height();
            // Centres each label horizontally in its bar at startX + (itemWidth - textWidth) / 2.
            // The baseline sits at (contentHeight + textHeight) / 2, which centres the measured
            // glyph bounds vertically.
            canvas.drawText(text, startX + (startX + itemWidth -startX - paint.measureText(text)) / 2, (contentHeight + textHeight) / 2f, paint);
        }
    }

    /**
     * Maps x to a 1-based bar number by integer division over one bar-plus-gap step. With
     * itemWidth 62 and space 2, x = 130 gives 130 / 64 = 2.03, truncated to 2, so bar 3. A touch
     * in the gap after a bar still counts as that bar.
     */
    private int scoreAt(float touchX) {
        int index = (int)(touchX / (itemWidth + horizontalSpace)) + 1;
        return index;
    }

    /**
     * Values are read from attrs when given; otherwise every field takes the default passed to
     * its getter. The start and end colours are read only when useGradient is set, and coverColor
     * only when it is not.
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, SeekbarStyleable.ScoreSeekBar);

        horizontalSpace = typedArray.getDimensionPixelSize(SeekbarStyleable.ScoreSeekBar_scoreHorizontalSpace, 2);
        fillColor = typedArray.getColor(SeekbarStyleable.ScoreSeekBar_scoreFillColor, Color.GRAY);
        maxNums = typedArray.getInt(SeekbarStyleable.ScoreSeekBar_scoreMaxNums, 5);
        startNum = typedArray.getInt(SeekbarStyleable.ScoreSeekBar_scoreStartNum, 0);
        useGradient = typedArray.getBoolean(SeekbarStyleable.ScoreSeekBar_scoreUseGradient, false);
        textSize = typedArray.getDimensionPixelSize(SeekbarStyleable.ScoreSeekBar_scoreTextSize, context.getResources().getDimensionPixelSize(SeekbarDimens.widget_seekbar_text_size_14));
        textColor = typedArray.getColor(SeekbarStyleable.ScoreSeekBar_scoreTextColor, Color.WHITE);
        if (useGradient) {
            startColor = typedArray.getColor(SeekbarStyleable.ScoreSeekBar_scoreStartColor, Color.YELLOW);
            endColor = typedArray.getColor(SeekbarStyleable.ScoreSeekBar_scoreEndColor, Color.YELLOW);
        } else {
            coverColor = typedArray.getColor(SeekbarStyleable.ScoreSeekBar_scoreCoverColor, Color.YELLOW);
        }
        // Returns the TypedArray to the system pool; it must not be read after this.
        typedArray.recycle();
        // Runs whether or not attrs was given, so the paints always reflect the current fields.
        initPaints();
    }

    private void initPaints() {
        // reset drops any gradient shader that an earlier draw left on fillPaint.
        fillPaint.reset();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barPaint.setColor(fillColor);
        // drawProgress relies on these two modes: DST_ATOP masks the layer to the bar shapes and
        // CLEAR wipes it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Skips unchanged values, so repeated MOVE events over the same bar neither redraw nor notify
     * again.
     */
    private void updateProgress(int progress) {
        if (this.progress != progress) {
            setProgress(progress);
            notifyChanged(false);
        }
    }

    /**
     * Touch always passes false, so only a redraw is requested; the listener receives the already
     * clamped progress.
     */
    private void notifyChanged(boolean isLayoutChanged) {
        if (isLayoutChanged) {
            requestLayout();
        }
        invalidate();
        if (progressListener != null) {
            progressListener.onProgressChanged(progress);
        }
    }

}
