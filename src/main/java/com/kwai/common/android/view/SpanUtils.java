/*
 * Appends text to one builder and records where the last piece begins. Each style call covers
 * pieceStart up to the current end, so it must follow the append it styles.
 */
package com.kwai.common.android.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * Builds styled text for a TextView piece by piece: append a piece, then style that last piece
 * (underline, click); create() puts the text on the view.
 */
public final class SpanUtils {
    private final TextView view;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start of the most recent append. Before any append the builder is empty, so a style covers
     * the empty range 0..0.
     */
    private int pieceStart;

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence text) {
        // For example, after "Read " (5 chars), appending "terms" sets pieceStart to 5, so a style
        // then spans 5..10.
        pieceStart = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setUnderline() {
        // Exclusive at both ends, so text appended later does not take on the underline.
        builder.setSpan(new UnderlineSpan(), pieceStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        builder.setSpan(span, pieceStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView ignores taps on clickable spans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public SpannableStringBuilder create() {
        // Returns the same builder that was passed to setText.
        view.setText(builder);
        return builder;
    }
}
