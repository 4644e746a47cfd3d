/*
 * Animates RecyclerView items: added items grow from zero scale and transparency to full size, and
 * removed items shrink and fade toward a configurable pivot. It plugs into
 * BaseRecyclerItemAnimator through hooks for the initial add state, the add and remove animations,
 * and view reset. Each end callback restores full alpha and scale and clears the listener. It then
 * reports the holder finished, drops it from the running list and calls dispatchFinishedWhenDone.
 * setPivot must be called before a removal starts, because runRemoveItemAnimation reads the pivot
 * when it builds the animation.
 */
package com.velbeno.gifshow.album.util.albumanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AlbumItemAnimator extends BaseRecyclerItemAnimator {
  /**
   * Removal pivot in the item view's own coordinates; both start at 0, the top-left corner, until
   * setPivot changes them.
   */
  private float pivotX = 0;
  private float pivotY = 0;

  @Override protected void setupAddItemState(RecyclerView.ViewHolder holder) {
    Log.d("AlbumItemAnimator", "addItemAnimator() called with: holder = [" + holder + "]");
    holder.itemView.setVisibility(View.VISIBLE);
    // These are the start values runAddItemAnimation animates away from; without them the item
    // would flash at full size before growing.
    holder.itemView.setAlpha(0);
    holder.itemView.setScaleX(0);
    holder.itemView.setScaleY(0);
  }

  @Override
  protected ViewPropertyAnimator runAddItemAnimation(RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animation,
      ArrayList<RecyclerView.ViewHolder> animations) {
    Log.d("AlbumItemAnimator", "addItemAnimatorImpl() called with: holder = [" + holder + "], view = [" + view + "], animation = ["
        + animation + "], animations = [" + animations + "]");
    animation.alpha(1).scaleX(1).scaleY(1).setDuration(300).setInterpolator(new c.j.a.b())
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationCancel(Animator animator) {
            Log.d("AlbumItemAnimator", "onAnimationCancel() addItemAnimatorImpl called with: animator = [" + animator + "]: holder = [" + holder + "]");
            // Cancel only snaps the view to its final look; the bookkeeping stays in
            // onAnimationEnd, which Animator also calls after a cancel.
            view.setAlpha(1);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setVisibility(View.VISIBLE);
          }

          @Override public void onAnimationEnd(Animator animator) {
            Log.d("AlbumItemAnimator", "onAnimationEnd() addItemAnimatorImpl called with: animator = [" + animator + "]: holder = [" + holder + "]");
            view.setAlpha(1);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setVisibility(View.VISIBLE);
            // The ViewPropertyAnimator belongs to the view and is reused, so a listener left on it
            // would fire again for the view's next animation.
            animation.setListener(null);
            dispatchAddFinished(holder);
            // The holder leaves animations before dispatchFinishedWhenDone runs, so that call sees
            // this animation as done.
            animations.remove(holder);
            dispatchFinishedWhenDone();
          }

          @Override public void onAnimationStart(Animator animator) {
            Log.d("AlbumItemAnimator", "onAnimationStart() addItemAnimatorImpl called with: animator = [" + animator + "]");
            dispatchAddStarting(holder);
          }
        });
    return animation;
  }

  @Override protected void resetItemView(View view) {
    super.resetItemView(view);
    view.setAlpha(1);
    view.setScaleX(1);
    view.setScaleY(1);
  }

  @Override
  protected ViewPropertyAnimator runRemoveItemAnimation(RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animation,
      ArrayList<RecyclerView.ViewHolder> animations) {
    // The pivot is set before scaling so the item shrinks toward (pivotX, pivotY); for example,
    // setPivot(0, 0) collapses it into its top-left corner.
    view.setPivotX(pivotX);
    view.setPivotY(pivotY);
    animation.alpha(0).scaleX(0).scaleY(0).setDuration(300).setInterpolator(new c.j.a.b())
        .setListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationStart(Animator animator) {
            Log.d("AlbumItemAnimator", "onAnimationStart() removeItemAnimatorImpl called with: animator = [" + animator + "]");
            dispatchRemoveStarting(holder);
          }

          @Override public void onAnimationEnd(Animator animator) {
            Log.d("AlbumItemAnimator", "onAnimationEnd() removeItemAnimatorImpl called with: animator = [" + animator + "]");
            animation.setListener(null);
            // The removed view may be recycled, so it is returned to full alpha, scale and
            // visibility before being handed back.
            view.setAlpha(1);
            view.setScaleX(1);
            view.setScaleY(1);
            // The pivot returns to the centre: a 200x100 view gets (100, 50), and because this is
            // integer division, a width of 201 also gives 100.
            view.setPivotX(view.getWidth() / 2);
            view.setPivotY(view.getHeight() / 2);
            view.setVisibility(View.VISIBLE);
            dispatchRemoveFinished(holder);
            animations.remove(holder);
            dispatchFinishedWhenDone();
          }
        });
    return animation;
  }

  public void setPivot(float pivotX, float pivotY) {
    this.pivotX = pivotX;
    this.pivotY = pivotY;
  }
}
