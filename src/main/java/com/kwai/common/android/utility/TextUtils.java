/*
 * Supplies a null-tolerant emptiness check for text, and a link span that styles its text like a
 * normal URL span but without an underline.
 */
package com.kwai.common.android.utility;

import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import androidx.annotation.Nullable;

public class TextUtils{
    public static boolean isEmpty(@Nullable CharSequence text) {
        // Treats null and zero-length input alike, so callers need no separate null check.
        return text == null || text.length() == 0;
    }

    static {
        new StyleSpan(android.graphics.Typeface.BOLD);
    }
    static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Runs after the parent has styled the paint, so this setting overrides the parent's
            // underline.
            ds.setUnderlineText(false);
        }
    }
}
