/*
 * Stand-in for the fast-index RecyclerView library (IndexFastScrollRecyclerView), which no
 * registry here serves: a RecyclerView with a letter bar at its right edge. The letters are the
 * sections of an adapter that is a SectionIndexer; touching a letter scrolls to its section.
 */
package com.kwai.inch.widget.fastindexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws only the section letters at the right edge and scrolls to a section on touch; unlike the
 * library, it draws no bar background and no letter preview, so the bar color, corner radius,
 * transparency and preview setters below have empty bodies and change nothing.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlight = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;
    private float barWidth = 20f;
    private float barMargin = 5f;
    private boolean barVisible = true;
    private int current = -1;

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        highlight.setColor(Color.DKGRAY);
        setIndexTextSize(12);
    }

    /** The sections of the adapter, or none while it has no list. */
    public Object[] getSections() {
        Object[] s = getAdapter() instanceof SectionIndexer ? ((SectionIndexer) getAdapter()).getSections() : null;
        return s == null ? new Object[0] : s;
    }

    /** Scrolls to the section under the touched letter; gives the section index, or -1 outside the bar. */
    public int scrollToSectionAt(float x, float y) {
        Object[] sections = getSections();
        float left = getWidth() - (barWidth + barMargin) * density;
        if (!barVisible || sections.length == 0 || x < left || getHeight() <= 0) return -1;
        int index = Math.max(0, Math.min(sections.length - 1, (int) (y * sections.length / getHeight())));
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(index);
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        current = index;
        invalidate();
        return index;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_UP && scrollToSectionAt(e.getX(), e.getY()) >= 0) return true;
        return super.onTouchEvent(e);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        Object[] sections = getSections();
        if (!barVisible || sections.length == 0) return;
        float step = (float) getHeight() / sections.length;
        float x = getWidth() - (barMargin + barWidth / 2) * density;
        for (int i = 0; i < sections.length; i++) {
            c.drawText(String.valueOf(sections[i]), x, step * i + step / 2 + paint.getTextSize() / 3,
                    i == current ? highlight : paint);
        }
    }

    public void setIndexBarColor(String color) { }

    public void setIndexTextSize(int sp) {
        paint.setTextSize(sp * density);
        paint.setTextAlign(Paint.Align.CENTER);
        highlight.setTextSize(sp * density);
        highlight.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexBarCornerRadius(int radius) { }

    public void setIndexBarTransparentValue(float value) { }

    public void setIndexbarMargin(float margin) { barMargin = margin; }

    public void setIndexbarWidth(float width) { barWidth = width; }

    public void setPreviewPadding(int padding) { }

    public void setIndexBarTextColor(String color) { paint.setColor(Color.parseColor(color)); }

    public void setPreviewTextSize(int size) { }

    public void setPreviewColor(String color) { }

    public void setPreviewTextColor(String color) { }

    public void setPreviewTransparentValue(float value) { }

    public void setIndexBarVisibility(boolean shown) { barVisible = shown; invalidate(); }

    public void setIndexbarHighLateTextColor(String color) { highlight.setColor(Color.parseColor(color)); }

    /**
     * Unlike the library, where this switches the highlight on or off, here hiding only copies the
     * normal text color into the highlight paint and showing does nothing.
     */
    public void setIndexBarHighLateTextVisibility(boolean shown) { if (!shown) highlight.setColor(paint.getColor()); }
}
