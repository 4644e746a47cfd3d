/*
 * Lets the user drag any child of this frame layout and, on release, animates the child to a
 * resting spot that may snap to the left or right edge. A ViewDragHelper receives touches through
 * onInterceptTouchEvent and onTouchEvent and moves the captured child within the DragCallback
 * clamps. On release, the callback computes targetLeft and targetTop and starts a settle
 * animation, which computeScroll advances frame by frame. The sticky type and space come from XML
 * attributes or the setters and are read only at release time. Once a release has set both
 * targets, onLayout stops laying the children out again.
 */
package com.kwai.camera.debug;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.kwai.module.camera.Styleable;

public class DebugDragViewGroup extends FrameLayout {
    private ViewDragHelper dragHelper;
    private int stickySpace;
    private int stickyType;
    private int targetLeft;
    private int targetTop;

    /**
     * Lets the helper capture any child and bounds where it may move; its release handler writes
     * the outer class's target fields.
     */
    private class DragCallback extends ViewDragHelper.Callback {
        private DragCallback() {
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int paddingTop = DebugDragViewGroup.this.getPaddingTop();
            // Keeps the top between paddingTop and the parent height minus the child height minus
            // paddingTop, so the top padding is reserved at both ends; with height 1000, child 200
            // and padding 10, tops outside 10..790 are pulled into that range.
            return Math.min(Math.max(top, paddingTop), (DebugDragViewGroup.this.getHeight() - child.getHeight()) - paddingTop);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int paddingLeft = DebugDragViewGroup.this.getPaddingLeft();
            // Same clamp horizontally, reserving paddingLeft on both the left and right sides.
            return Math.min(Math.max(left, paddingLeft), (DebugDragViewGroup.this.getWidth() - child.getWidth()) - paddingLeft);
        }

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Every child can be captured, by any pointer.
            return true;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A positive range lets the helper count vertical movement as a drag when it checks
            // touch slop during interception; it is zero or less when the child fills the parent
            // height.
            return DebugDragViewGroup.this.getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return DebugDragViewGroup.this.getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            int viewWidth = releasedChild.getWidth();
            int viewHeight = releasedChild.getHeight();
            int x = releasedChild.getLeft();
            int y = releasedChild.getTop();
            // Starts from where the child was dropped, clamped to lie fully inside the parent;
            // unlike the drag clamps, these bounds ignore padding.
            DebugDragViewGroup.this.targetTop = y < 0 ? 0 : y;
            DebugDragViewGroup.this.targetLeft = x < 0 ? 0 : x;
            if (DebugDragViewGroup.this.targetTop + viewHeight > DebugDragViewGroup.this.getHeight()) {
                DebugDragViewGroup.this.targetTop = DebugDragViewGroup.this.getHeight() - viewHeight;
            }
            if (DebugDragViewGroup.this.targetLeft + viewWidth > DebugDragViewGroup.this.getWidth()) {
                DebugDragViewGroup.this.targetLeft = DebugDragViewGroup.this.getWidth() - viewWidth;
            }
            // Only the horizontal target changes here: type 1 puts the left edge stickySpace
            // pixels past the parent's left edge, type 2 puts the right edge stickySpace pixels
            // inside the right edge, and any other value keeps the clamped position.
            switch (DebugDragViewGroup.this.stickyType) {
                case 1:
                    DebugDragViewGroup.this.targetLeft = -DebugDragViewGroup.this.stickySpace;
                    break;
                case 2:
                    DebugDragViewGroup.this.targetLeft = DebugDragViewGroup.this.getMeasuredWidth() - releasedChild.getWidth();
                    DebugDragViewGroup.this.targetLeft -= DebugDragViewGroup.this.stickySpace;
                    break;
                case 3:
                    // Stick to whichever side the view's center is closer to
                    DebugDragViewGroup.this.targetLeft = -DebugDragViewGroup.this.stickySpace;
                    // With a parent 1080 wide and a 200-wide child dropped at x 600, the center
                    // 700 is past 540, so it goes right to 880 minus stickySpace; a center exactly
                    // at the middle stays left.
                    if (x + (viewWidth / 2) > DebugDragViewGroup.this.getMeasuredWidth() / 2) {
                        DebugDragViewGroup.this.targetLeft = DebugDragViewGroup.this.getMeasuredWidth() - releasedChild.getWidth();
                        DebugDragViewGroup.this.targetLeft -= DebugDragViewGroup.this.stickySpace;
                        break;
                    }
                    break;
            }
            // The settle only advances through computeScroll, which the invalidate brings about on
            // the next draw.
            DebugDragViewGroup.this.dragHelper.settleCapturedViewAt(DebugDragViewGroup.this.targetLeft, DebugDragViewGroup.this.targetTop);
            DebugDragViewGroup.this.invalidate();
        }
    }

    /**
     * Tests the event point against each child's current bounds from getX/getY, so translation
     * counts; all coordinates are truncated to ints.
     */
    private boolean hitTestChildren(MotionEvent event) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            rect.set((int) childAt.getX(), (int) childAt.getY(), ((int) childAt.getX()) + childAt.getWidth(), ((int) childAt.getY()) + childAt.getHeight());
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                return true;
            }
        }
        return false;
    }

    public void setStickyType(int stickyType) {
        this.stickyType = stickyType;
    }

    public void setStickySpace(int space) {
        this.stickySpace = space;
    }

    public DebugDragViewGroup(@NonNull Context context) {
        this(context, null);
    }

    public DebugDragViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugDragViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.stickyType = 0;
        this.stickySpace = 0;
        // A target of -1 marks that no drag has been released yet, which onLayout checks.
        this.targetTop = -1;
        this.targetLeft = -1;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.DebugDragViewGroup);
        // Both attributes default to 0, meaning no snapping and no offset, and the TypedArray is
        // recycled once both are read.
        this.stickyType = typedArray.getInt(Styleable.DebugDragViewGroup_debug_dg_sticky_type, 0);
        this.stickySpace = typedArray.getDimensionPixelOffset(Styleable.DebugDragViewGroup_debug_dg_sticky_space, 0);
        typedArray.recycle();
        this.dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while the settle animation has frames left, so another
        // frame is requested until it finishes.
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides whether a gesture becomes a drag and takes it from the children.
        return this.dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.dragHelper.processTouchEvent(event);
        // Every event reaches the helper, but it counts as consumed only if it lands on a child,
        // so touches on empty space fall through to views underneath, and a down event returning
        // false stops the rest of that gesture arriving here.
        return hitTestChildren(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Once a child has been dragged, keep its position instead of re-laying out
        if (this.targetLeft == -1 || this.targetTop == -1) {
            super.onLayout(changed, l, t, r, b);
        }
    }
}
