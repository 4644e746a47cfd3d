/*
 * Float range for Kotlin's ClosedRange whose contains and isEmpty delegate to the interface's
 * default implementations.
 */
package app.range;

import kotlin.ranges.ClosedRange;

public final class FloatClosedRange implements ClosedRange {

    private final float endInclusive;
    private final float start;

    /**
     * The first argument is the end and the second the start: (5f, 1f) covers 1 to 5, while (1f,
     * 5f) is empty.
     */
    public FloatClosedRange(float endInclusive, float start) {
        this.endInclusive = endInclusive;
        this.start = start;
    }


    public boolean containsFloat(float f) {
        return ClosedRange.DefaultImpls.contains(this, f);
    }

    @Override
    public Float getEndInclusive() {
        return this.endInclusive;
    }

    @Override
    public Float getStart() {
        return this.start;
    }

    @Override
    public boolean contains(Comparable comparable) {
        // Any Number is narrowed to float; a non-Number argument throws ClassCastException.
        return containsFloat(((Number) comparable).floatValue());
    }

    @Override
    public boolean isEmpty() {
        return ClosedRange.DefaultImpls.isEmpty(this);
    }
}
