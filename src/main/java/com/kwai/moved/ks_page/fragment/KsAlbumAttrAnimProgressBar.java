/*
 * Draws a circular progress arc that spins without end while running. A ValueAnimator sweeps a
 * progress value over one-second cycles, and each accepted update sets the progress, moves the
 * start angle forward and redraws. Each repeat turns the angle back and swaps the progress and
 * secondary colors, so alternate cycles paint with the other color. onMeasure fits the arc bounds
 * to the smaller side, and onDraw fills a center circle, then draws the progress arc and the
 * remaining arc. setRunning starts or cancels the animator and resets the drawing state;
 * cancelAnimation discards the animator.
 */
package com.kwai.moved.ks_page.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

class KsAlbumAttrAnimProgressBar extends View {

    private static final Float FULL_ANGLE = 360F;
    private int width;
    private int height;
    private int radius;
    private Paint paint = new Paint();
    private float progress = 0.0f;
    /**
     * Progress is measured against maxProgress, so with 100 each unit maps to 3.6 degrees.
     */
    private int maxProgress = 100;
    private int backgroundColor = Color.parseColor("#00000000");
    private int progressColor = Color.parseColor("#ffffff");
    private int secondaryColor = Color.parseColor("#00000000");
    private int strokeWidth = 5;
    private RectF arcBounds = new RectF();
    private ValueAnimator animator;
    //progress at which each cycle starts
    private int stepSize = 5;
    private float startAngle = -90;
    /**
     * Last progress value actually applied; an update is accepted only when it exceeds this value
     * by more than 2.
     */
    private float lastValue = stepSize;
    private boolean running;

    public KsAlbumAttrAnimProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    private void drawProgress(Canvas canvas) {
        //tint
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        // The fill radius is the arc radius minus the stroke width, so the circle sits inside the
        // stroke; width / 2 and height / 2 use integer division.
        canvas.drawCircle(width / 2, height / 2, radius - strokeWidth, paint);
        //progress
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Sweep in degrees: with maxProgress 100 and progress 50, 360 / 100 * 50 = 180.
        float absAngle = FULL_ANGLE / maxProgress * progress;

        canvas.drawArc(arcBounds, startAngle, absAngle, false, paint);
        //secondary progress
        paint.setColor(secondaryColor);
        paint.setStrokeWidth(strokeWidth);
        // The secondary color covers the rest of the circle, starting where the progress arc ends,
        // so the two arcs always total 360 degrees.
        canvas.drawArc(arcBounds, startAngle + absAngle, FULL_ANGLE - absAngle, false, paint);
    }

    /**
     * Puts progress, angle and colors back to their starting values, which undoes any color swaps
     * made by repeats.
     */
    private void reset() {
        progress = 0.0f;
        startAngle = -90f;
        backgroundColor = Color.parseColor("#00000000");
        progressColor = Color.parseColor("#ffffff");
        secondaryColor = Color.parseColor("#00000000");
    }

    private void startAnimation() {
        // Resetting lastValue lets the first update of a restarted animator pass the more-than-2
        // check.
        lastValue = stepSize;
        if (animator == null) {
            animator = new ValueAnimator();
            // Animates from stepSize to maxProgress - stepSize, which is 5 to 95 with the
            // defaults, over 1000 ms, easing at both ends.
            animator = ValueAnimator.ofFloat(stepSize, maxProgress - stepSize);
            animator.setDuration(1000);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // A hidden bar skips the update, but the animator keeps running.
                    if (getVisibility() != View.VISIBLE) {
                        return;
                    }
                    float newVal = (float) animation.getAnimatedValue();
                    float delitaVal = newVal - lastValue;
                    // Updates are thinned to steps of more than 2 progress units. For example, at
                    // lastValue 5 a value of 6.5 is ignored, while 7.2 is applied and moves the
                    // start angle 2 degrees forward.
                    if (delitaVal > 2) {
                        setProgress(newVal);
                        lastValue = newVal;
                        startAngle += 2.0F;
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    // Rewinds lastValue, and with the defaults turns the start angle back by 360 /
                    // 100 * 5 = 18 degrees.
                    lastValue = stepSize;
                    startAngle -= (FULL_ANGLE / maxProgress) * stepSize;
                    // Swapping the colors makes the next cycle's growing arc use the color that
                    // filled the remainder in the previous cycle.
                    int tempSecondaryColor = getSecondaryColor();
                    setSecondaryColor(getProgressColor());
                    setProgressColor(tempSecondaryColor);
                }
            });
        }
        // Set on every start, because the same animator is reused after a cancel.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setRunning(boolean run) {
        // Only a change of state starts or cancels the animator; the reset and redraw happen on
        // every call.
        if (running != run) {
            running = run;
            if (!run) {
                animator.cancel();
            } else {
                startAnimation();
            }
        }
        reset();
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The radius is half the smaller measured side, and the bounds are inset by strokeWidth /
        // 2 (2 px for a stroke of 5, integer division) so the stroke stays inside the view. For a
        // 120 x 100 view this gives radius 50 and bounds 12, 2, 108, 98.
        radius = width > height ? height / 2 : width / 2;
        arcBounds.set(width / 2 - radius + strokeWidth / 2, height / 2 - radius + strokeWidth / 2, width / 2 + radius - strokeWidth / 2, height / 2 + radius - strokeWidth / 2);
    }

    public void cancelAnimation() {
        // Nulling the animator means a later startAnimation builds a new one with fresh listeners.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
