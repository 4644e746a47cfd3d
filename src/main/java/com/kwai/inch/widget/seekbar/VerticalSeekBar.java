/*
 * Draws a vertical slider whose bitmap thumb maps a float progress, from zero at the bottom to
 * maxProgress at the top, with optional track lines above and below the thumb. Touch events move
 * the thumb only when the press lands on it, turn the finger's y position back into progress and
 * report start, change and stop to one listener. Visibility is animated: show fades in and
 * schedules fadeOut, which dims to half alpha, fades to zero and then sets the view GONE;
 * cancelHide stops that chain. onDraw recomputes the thumb position from progress on each pass, so
 * setters only need to invalidate.
 */
package com.kwai.inch.widget.seekbar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.common.android.BitmapUtils;
import com.kwai.common.android.DensityUtils;
import com.kwai.common.android.ResourceUtils;
import com.kwai.modules.middleware.animation.AnimationCallbackAdapter;
import com.drarotro.inch.R;

public class VerticalSeekBar extends View {

    /**
     * Holds whichever show or fade set is running, so that a new one, or cancelHide, can cancel it
     * first.
     */
    private AnimatorSet fadeAnimatorSet;

    /**
     * scheduleHide posts fadeOut DIM_DURATION early, so with these values fading starts 1800 ms
     * after the call, alpha reaches 0.5 at 2300 ms and the view is GONE at 2600 ms.
     */
    public static long AUTO_HIDE_DELAY = 2300;
    public static long DIM_DURATION = 500;
    public static long HIDE_DURATION = 300;
    private int height;
    private Paint paint;
    protected Bitmap thumb;
    private RectF thumbRect;
    private int thumbHeight;
    private int thumbWidth;
    private int width;

    private float maxProgress = 100;

    private int padding;
    private float progress = 0;
    private OnSlideChangeListener slideListener;
    /**
     * Minus one marks the thumb as not yet placed; onSizeChanged then centres it, and onDraw
     * overwrites it from progress.
     */
    private int thumbCenterY = -1;
    private int trackWidth;
    /**
     * Minus one as an int colour is opaque white, the default for both tracks.
     */
    private int upperTrackColor = -1;
    private boolean touched;
    /**
     * Tracks start hidden; the first drag that moves the thumb reveals them, and fadeOut or
     * hideTracks hides them again.
     */
    private boolean tracksHidden = true;
    private int lowerTrackColor = -1;

    Runnable hideRunnable = () -> fadeOut();

    /**
     * Shared by every alpha animator; each one builds its values under the name alpha, which this
     * reads back.
     */
    ValueAnimator.AnimatorUpdateListener alphaListener = animation -> {
        setAlpha((Float) animation.getAnimatedValue("alpha"));
    };

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        padding = 0;
        initDrawing();
    }

    private void cancelAnimatorSet() {
        if (fadeAnimatorSet != null) {
            fadeAnimatorSet.cancel();
            fadeAnimatorSet = null;
        }
    }

    /**
     * Keeps the thumb's centre at least half a thumb from either edge, so with height 200 and
     * thumbHeight 40 it stays within 20 to 180.
     */
    private void clampThumbY() {
        if (thumbCenterY <= thumbHeight / 2) {
            thumbCenterY = thumbHeight / 2;
        } else if (thumbCenterY >= height - thumbHeight / 2) {
            thumbCenterY = height - thumbHeight / 2;
        }
    }

    private void fadeOut() {
        cancelAnimatorSet();
        
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1, 0.5f);
        alphaHolder.setEvaluator(new FloatEvaluator());
        ValueAnimator dimAnimator = ValueAnimator.ofPropertyValuesHolder(alphaHolder);
        dimAnimator.setDuration(DIM_DURATION);
        dimAnimator.addUpdateListener(alphaListener);

        alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0.5f, 0);
        alphaHolder.setEvaluator(new FloatEvaluator());
        ValueAnimator hideAnimator = ValueAnimator.ofPropertyValuesHolder(alphaHolder);
        hideAnimator.setDuration(HIDE_DURATION);
        hideAnimator.addUpdateListener(alphaListener);

        fadeAnimatorSet = new AnimatorSet();
        fadeAnimatorSet.playSequentially(dimAnimator, hideAnimator);
        // Sets GONE once both stages finish, so a fully faded bar no longer takes touches.
        fadeAnimatorSet.addListener(new AnimationCallbackAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }
        });
        fadeAnimatorSet.start();
        tracksHidden = true;
    }


    private void initDrawing() {
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setShadowLayer(4, 0, 0, ResourceUtils.getColor(R.color.black40));
        // Thumb size comes from this decoded bitmap, and thumbRect is fixed to that size here.
        thumb = BitmapFactory.decodeResource(getResources(), R.drawable.shoot_light);
        if (thumb != null) {
            thumbWidth = thumb.getWidth();
            thumbHeight = thumb.getHeight();
        } else {
            thumbHeight = width;
            thumbWidth = thumbHeight;
        }
        thumbRect = new RectF(0, 0, thumbWidth, thumbHeight);
        trackWidth = DensityUtils.dpToPx(getContext(), 1.5f);
        padding = ResourceUtils.getDimensionPixelSize(R.dimen.dp_3);
    }

    private boolean isThumbHit(MotionEvent event) {
        // The hit area is the thumb's box grown by padding on each side; with width 60, thumbWidth
        // 40 and padding 3, x must fall between 7 and 53.
        return event.getX() >= width / 2 - thumbWidth / 2 - padding && event.getX() <= width / 2 + thumbWidth / 2 + padding && event.getY() >= (thumbCenterY - thumbHeight / 2 - padding) && event.getY() <= (thumbCenterY + thumbHeight / 2 + padding);
    }

    private void notifySlideChanged(VerticalSeekBar seekBar, float progress) {
        if (slideListener != null) {
            slideListener.onSlideChanged(seekBar, progress);
        }
    }

    private void notifySlideStart(VerticalSeekBar seekBar, float progress) {
        if (slideListener != null) {
            slideListener.onSlideStart(seekBar, progress);
        }
    }

    private void notifySlideStop(VerticalSeekBar seekBar, float progress) {
        if (slideListener != null) {
            slideListener.onSlideStop(seekBar, progress);
        }
    }
    
    public void show() {
        // isShown is true only when this view and all its ancestors are visible, so calling show
        // on a visible bar neither restarts the fade-in nor reschedules the hide.
        if (isShown()) {
            return;
        }

        cancelAnimatorSet();

        setVisibility(View.VISIBLE);

        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        holder.setEvaluator(new FloatEvaluator());
        ValueAnimator showAnimator = ValueAnimator.ofPropertyValuesHolder(holder);
        showAnimator.setDuration(300);
        showAnimator.addUpdateListener(alphaListener);

        fadeAnimatorSet = new AnimatorSet();
        fadeAnimatorSet.play(showAnimator);
        fadeAnimatorSet.start();

        scheduleHide(AUTO_HIDE_DELAY);
    }

    public void scheduleHide(long delay) {
        removeCallbacks(hideRunnable);
        // Removing first keeps only one pending hide, and subtracting DIM_DURATION makes the
        // dimming stage finish at the requested delay.
        postDelayed(hideRunnable, delay - DIM_DURATION);
    }

    public void cancelHide() {
        setAlpha(1);
        if (fadeAnimatorSet != null) {
            // Listeners are removed before cancelling because cancel still delivers
            // onAnimationEnd, which would set the view GONE.
            fadeAnimatorSet.removeAllListeners();
        }
        cancelAnimatorSet();
        removeCallbacks(hideRunnable);
    }


    public void hide() {
        fadeOut();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public float getProgress() {
        return progress;
    }

    public void hideTracks() {
        tracksHidden = true;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (thumb != null) {
            // The thumb is recycled on detach; onDraw draws it only when BitmapUtils.isBitmapValid
            // passes.
            thumb.recycle();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The thumb centre runs from thumbHeight/2 at full progress to height minus thumbHeight/2 at
     * zero; with height 200, thumbHeight 40 and maxProgress 100, progress 25 gives 20 + 75 × 160 /
     * 100 = 140.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Maximum progress puts the thumb at the top, zero at the bottom
        thumbCenterY = (int) (thumbHeight * 0.5f + (maxProgress - progress) * (height - thumbHeight) / maxProgress);
        if (!tracksHidden) {
            paint.setColor(upperTrackColor);
            // The upper track runs from half a thumb below the top to padding above the thumb, and
            // is drawn only while the thumb sits clear of its top end.
            if (thumbRect.height() / 2 < thumbCenterY - thumbRect.height() / 2) {
                canvas.drawRect(width / 2.0f - trackWidth / 2.0f, thumbRect.height() / 2, width / 2.0f + trackWidth / 2.0f, thumbCenterY - thumbRect.height() / 2 - padding, paint);
            }
            paint.setColor(lowerTrackColor);
            // The lower track mirrors it, from padding below the thumb to half a thumb above the
            // bottom.
            if (thumbCenterY + thumbRect.height() / 2 < height - thumbRect.height() / 2) {
                canvas.drawRect(width / 2.0f - trackWidth / 2.0f, thumbCenterY + thumbRect.height() / 2 + padding, width / 2.0f + trackWidth / 2.0f, height - thumbRect.height() / 2, paint);
            }
        }

        canvas.save();
        // Translating lets thumbRect stay at the origin while the thumb is centred horizontally
        // and on thumbCenterY.
        canvas.translate(width / 2.0f - thumbRect.width() / 2, (thumbCenterY - thumbRect.height() / 2));
        if (BitmapUtils.isBitmapValid(thumb)) {
            canvas.drawBitmap(thumb, null, thumbRect, new Paint());
        }
        canvas.restore();

        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = getMeasuredHeight();
        width = getMeasuredWidth();

        if (thumbCenterY == -1) {
            int x = width / 2;
            thumbCenterY = height / 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // On a press the parent is told not to intercept, so it cannot take over the vertical
            // drag.
            case MotionEvent.ACTION_DOWN:
                // Only a press on the thumb starts a slide; other presses still return true, so
                // the rest of the gesture keeps arriving.
                touched = isThumbHit(event);
                if (touched) {
                    notifySlideStart(this, progress);
                }

                event.getX();
                event.getY();

                ((ViewGroup) getParent()).requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // While tracks are hidden, a drag that did not start on the thumb is ignored; a
                // thumb drag reveals the tracks first.
                if (tracksHidden & !touched) {
                    return true;
                }
                if (tracksHidden) {
                    tracksHidden = false;
                    invalidate();
                }
                if (touched) {
                    thumbCenterY = (int) event.getY();
                    clampThumbY();
                    // This inverts the onDraw mapping: y 140 with height 200 and thumbHeight 40
                    // gives 100 − 120 / 160 × 100 = 25.
                    progress = maxProgress - (thumbCenterY - thumbHeight * 0.5f) / (height - thumbHeight) * maxProgress;
                    progress = Math.max(0, Math.min(progress, maxProgress));
                    event.getY();

                    event.getX();

                    notifySlideChanged(this, progress);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tracksHidden & !touched) {
                    return true;
                }
                // On release the thumb moves to the finger's y even if the press missed the thumb,
                // as long as tracks are showing, and the change is reported before any stop.
                thumbCenterY = (int) event.getY();
                clampThumbY();
                progress = maxProgress - (thumbCenterY - thumbHeight * 0.5f) / (height - thumbHeight) * maxProgress;
                event.getY();

                event.getX();
                if (slideListener != null) {
                    slideListener.onSlideChanged(this, progress);
                }
                invalidate();
                if (touched) {
                    notifySlideStop(this, progress);
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel only reports a stop; progress keeps its last value.
                if (touched) {
                    touched = false;
                    notifySlideStop(this, progress);
                }
                break;
        }
        return true;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setOnSlideChangeListener(OnSlideChangeListener listener) {
        slideListener = listener;
    }

    public void setProgress(float progress) {
        if (height == 0) {
            height = getMeasuredHeight();
        }
        this.progress = progress;
        invalidate();
    }

    public void setThumbDrawable(int res) {
        // Only the bitmap changes; thumbWidth, thumbHeight and thumbRect keep the first thumb's
        // size, so the new image is drawn scaled into it.
        thumb = BitmapFactory.decodeResource(getResources(), res);
    }

    /**
     * Start and stop come only from drags that began on the thumb; change also fires on a release
     * elsewhere while tracks show.
     */
    public interface OnSlideChangeListener {

        void onSlideChanged(VerticalSeekBar verticalSeekBar, float f);

        void onSlideStart(VerticalSeekBar verticalSeekBar, float f);

        void onSlideStop(VerticalSeekBar verticalSeekBar, float f);
    }
}
