/*
 * Runs short property animations on album views: scale-and-fade in or out, mask fades, vertical
 * slides, bottom-margin changes and scaling. Each running animator is kept as a view tag under a
 * fixed id so the cancel helpers can find it later. Every listener applies the target values on
 * cancel and clears its tag on both end and cancel, so a cancelled animation snaps to its final
 * state instead of freezing mid-way. scaleAndFadeIn and animateVisibility share the
 * ksa_item_select_count key. The slide, its cancel helper and its remove helper share
 * ksa_selected_list_layout. All durations are 300 ms except animateScale's.
 */
package com.velbeno.gifshow.album.util.albumanim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import c.j.a.a;
import c.j.a.b;

import com.velbeno.gifshow.album.AlbumViewIds;

/**
 * Animation helpers for album views. Running animators are stored as view tags so they can be cancelled later.
 */
public class AlbumViewAnimator {
    /**
     * Pops a view in from nothing: scale X, scale Y and alpha all go from 0 to 1 together, and
     * cancelItemSelectAnimation can stop the set through its tag.
     */
    public static void scaleAndFadeIn(final View view) {
        if (view == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Despite their names, alphaIn and alphaOut drive SCALE_X and SCALE_Y; only alphaAni
        // changes alpha.
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f);
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f);
        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        alphaIn.setDuration(300);
        alphaOut.setDuration(300);
        alphaAni.setDuration(300);
        // Set on the AnimatorSet, so the one interpolator applies to all three child animators.
        animatorSet.setInterpolator(new b());
        animatorSet.playTogether(alphaIn, alphaOut, alphaAni);
        // Any animator already stored under this key is overwritten, not cancelled, so a set still
        // running from an earlier call keeps going.
        view.setTag(AlbumViewIds.ksa_item_select_count, animatorSet);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Made visible at start so a hidden view is drawn while it grows.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Forces the final state explicitly so the view always ends fully shown at scale 1
                // and alpha 1.
                view.setScaleX(1);
                view.setScaleY(1);
                view.setAlpha(1);
                view.setVisibility(View.VISIBLE);
                view.setTag(AlbumViewIds.ksa_item_select_count, null);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Cancelling also leaves the view fully shown rather than part-scaled;
                // Animator.cancel then calls onAnimationEnd too, which repeats the same reset.
                view.setScaleY(1);
                view.setScaleX(1);
                view.setAlpha(1);
                view.setVisibility(View.VISIBLE);
                view.setTag(AlbumViewIds.ksa_item_select_count, null);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }


    /**
     * Shows the view when visible is true and hides it when false, using the same scale-plus-alpha
     * motion. A non-null finishCallback runs once, whether the animation completes or is
     * cancelled.
     */
    public static void animateVisibility(final View view, final boolean visible, final AnimationEndCallback finishCallback) {
        if (view == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        float scaleStart = 0;
        float scaleEnd = 0;
        float alphaStart = 0;
        float alphaEnd = 0;
        // Example: visible=true gives scale 0→1 and alpha 0→1; visible=false gives scale 1→0 and
        // alpha 1→0. The zeros set above are always overwritten here.
        if (visible) {
            alphaStart = 0;
            alphaEnd = 1;
            scaleStart = 0;
            scaleEnd = 1;
        } else {
            scaleStart = 1;
            scaleEnd = 0;
            alphaStart = 1;
            alphaEnd = 0;
        }
        // Final copies let the listener below apply the end values on either end or cancel.
        final float finalScale = scaleEnd;
        final float finalAlpha = alphaEnd;
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(view, View.SCALE_X, scaleStart, scaleEnd);
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleStart, scaleEnd);
        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(view, View.ALPHA, alphaStart, alphaEnd);
        alphaIn.setDuration(300);
        alphaOut.setDuration(300);
        alphaAni.setDuration(300);
        // Showing and hiding use different interpolators, a(2f) and b.
        if (visible) {
            animatorSet.setInterpolator(new a(2f));
        } else {
            animatorSet.setInterpolator(new b());
        }
        animatorSet.playTogether(alphaIn, alphaOut, alphaAni);
        view.setTag(AlbumViewIds.ksa_item_select_count, animatorSet);
        animatorSet.addListener(new Animator.AnimatorListener() {
            // Animator.cancel calls onAnimationCancel and then onAnimationEnd, so this flag keeps
            // finishCallback from running twice.
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animator) {
                // Only a showing view needs to become visible at start; a hiding view stays
                // visible until the end so its shrink can be seen.
                if (visible) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // A hidden view becomes INVISIBLE, not GONE, so it keeps its layout space.
                if (visible) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                view.setScaleX(finalScale);
                view.setScaleY(finalScale);
                view.setAlpha(finalAlpha);
                view.setTag(AlbumViewIds.ksa_item_select_count, null);
                if (finishCallback != null && !canceled) {
                    finishCallback.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (visible) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                view.setScaleX(finalScale);
                view.setScaleY(finalScale);
                view.setAlpha(finalAlpha);
                view.setTag(AlbumViewIds.ksa_item_select_count, null);
                // Set before the callback, so the onAnimationEnd that follows a cancel sees it and
                // skips a second call.
                canceled = true;
                if (finishCallback != null) {
                    finishCallback.onFinished();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    /**
     * Stops whichever set scaleAndFadeIn or animateVisibility last stored on this view; that set's
     * cancel listener snaps the view to its end state and clears the tag. Does nothing when no set
     * is stored.
     */
    public static void cancelItemSelectAnimation(View animView) {
        if (animView == null) {
            return;
        }
        // The cast assumes an AnimatorSet under this key, which is what both writers in this class
        // store.
        AnimatorSet animatorSet = (AnimatorSet) animView.getTag(AlbumViewIds.ksa_item_select_count);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }


    /**
     * Same pattern for the ksa_mask tag written by animateMaskAlpha.
     */
    public static void cancelMaskAnimation(View animView) {
        if (animView == null) {
            return;
        }
        AnimatorSet animatorSet = (AnimatorSet) animView.getTag(AlbumViewIds.ksa_mask);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * Cancels the slide from animateTranslationY; its cancel listener jumps the view to endY and
     * still fires finishCallback.
     */
    public static void cancelListLayoutAnimation(View animView) {
        if (animView == null) {
            return;
        }
        ObjectAnimator animator = (ObjectAnimator) animView.getTag(AlbumViewIds.ksa_selected_list_layout);
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Fades a mask view in or out by alpha only, keeping the set under ksa_mask for
     * cancelMaskAnimation.
     */
    public static void animateMaskAlpha(final View view, final boolean visible) {
        if (view == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        float alphaStart = 0;
        float alphaEnd = 0;
        // Example: visible=false fades alpha from 1 to 0 and leaves the view INVISIBLE at alpha 0.
        if (visible) {
            alphaStart = 0;
            alphaEnd = 1;
        } else {
            alphaStart = 1;
            alphaEnd = 0;
        }
        final float finalAlpha = alphaEnd;
        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(view, View.ALPHA, alphaStart, alphaEnd);
        alphaAni.setDuration(300);
        animatorSet.setInterpolator(new b());
        animatorSet.play(alphaAni);
        view.setTag(AlbumViewIds.ksa_mask, animatorSet);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (visible) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (visible) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                view.setAlpha(finalAlpha);
                view.setTag(AlbumViewIds.ksa_mask, null);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (visible) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                view.setAlpha(finalAlpha);
                view.setTag(AlbumViewIds.ksa_mask, null);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    /**
     * Unlike cancelListLayoutAnimation, this does not stop the animator. It strips the listeners
     * and clears the tag, so the slide runs on, but neither finishCallback nor the cancel-time
     * jump to endY will happen.
     */
    public static void removeListLayoutAnimator(View animView) {
        if (animView == null) {
            return;
        }
        ObjectAnimator animator = (ObjectAnimator) animView.getTag(AlbumViewIds.ksa_selected_list_layout);
        if (animator != null) {
            animator.removeAllListeners();
            animView.setTag(AlbumViewIds.ksa_selected_list_layout, null);
        }
    }


    /**
     * Slides a view vertically from startY to endY. A non-null finishCallback runs once, on finish
     * or cancel, or at once when no slide is needed; needVisible is not read here.
     */
    public static void animateTranslationY(final View view, final int startY, final int endY, boolean needVisible, final AnimationEndCallback finishCallback) {
        if (view == null) {
            return;
        }
        // Example: with translationY already 200 and endY=200, nothing animates and the callback
        // fires immediately. Only endY is compared, so startY is not consulted.
        if (view.getTranslationY() == endY) {
            if (finishCallback != null) {
                finishCallback.onFinished();
            }
            return;
        }
        // The slide starts from startY, not from the view's current translation, so the view jumps
        // to startY on the first frame.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, startY, endY);
        animator.setDuration(300);
        animator.setInterpolator(new b());
        view.setTag(AlbumViewIds.ksa_selected_list_layout, animator);
        animator.addListener(new Animator.AnimatorListener() {
            private boolean canceled;
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible at start even if it was hidden, so the slide can be seen.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (finishCallback != null && !canceled) {
                    finishCallback.onFinished();
                }
                view.setTag(AlbumViewIds.ksa_selected_list_layout, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel the view jumps straight to endY so it never rests at an in-between
                // offset.
                view.setTranslationY(endY);
                // Set before the callback; the onAnimationEnd that cancel triggers then skips a
                // second finishCallback.
                canceled = true;
                if (finishCallback != null) {
                    finishCallback.onFinished();
                }
                view.setTag(AlbumViewIds.ksa_selected_list_layout, null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }


    /**
     * Animates bottomMargin from its current value to endBottomMargin and lays the view out again
     * on each frame. The ValueAnimator is kept under the album_view_list tag.
     */
    public static void animateBottomMargin(final View view, final int endBottomMargin) {
        if (view == null) {
            return;
        }
        // Layout params without margins give a start of 0. Example: a margin going from 0 to 120
        // steps through int values from 0 to 120.
        int startBottomMargin = 0;
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            startBottomMargin = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
        }
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(startBottomMargin, endBottomMargin);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new b());
        view.setTag(AlbumViewIds.album_view_list, valueAnimator);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTag(AlbumViewIds.album_view_list, null);
                // End and cancel both write the exact target, so the margin never stays between
                // start and end; only MarginLayoutParams are changed.
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = endBottomMargin;
                    view.requestLayout();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setTag(AlbumViewIds.album_view_list, null);
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = endBottomMargin;
                    view.requestLayout();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.addUpdateListener(animation -> {
            // ofInt produces Integer values, so this cast unboxes the current frame's margin.
            int margin = (int) animation.getAnimatedValue();
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = margin;
                // requestLayout is needed because changing the existing params object does not by
                // itself start a new layout pass.
                view.requestLayout();
            }
        });
        valueAnimator.start();
    }

    /**
     * Scales a view uniformly from scaleStart to scaleEnd over duration milliseconds, keeping the
     * set under view_scale.
     */
    public static void animateScale(final View view, float scaleStart, final float scaleEnd, int duration) {
        if (view == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, View.SCALE_X, scaleStart, scaleEnd);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleStart, scaleEnd);
        scaleXAnim.setDuration(duration);
        scaleYAnim.setDuration(duration);
        animatorSet.setInterpolator(new b());
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        view.setTag(AlbumViewIds.view_scale, animatorSet);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Example: animateScale(v, 1f, 1.2f, 150) leaves scaleX and scaleY at 1.2 whether
                // the set finishes or is cancelled.
                view.setScaleX(scaleEnd);
                view.setScaleY(scaleEnd);
                view.setTag(AlbumViewIds.view_scale, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setScaleY(scaleEnd);
                view.setScaleX(scaleEnd);
                view.setTag(AlbumViewIds.view_scale, null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }


}
