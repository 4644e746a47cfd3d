/*
 * Provides regex lists that classify file paths as images or as asset paths, reached through the
 * shared instance. Each getter builds a new list of freshly compiled patterns on every call, so
 * callers may change the returned list freely.
 */
package com.kwai.inch.photo.config;

import android.os.Build;

import java.util.ArrayList;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class PhotoPatternConfig {
    public static final PhotoPatternConfig instance = new PhotoPatternConfig();

    private static final String jpegPngPattern = ".*\\.(jpe?g|png|bmp|webp)$";
    private static final String extendedImagePattern = ".*\\.(jpe?g|png|bmp|webp|heic|heif)$";

    private static final String[] assetPatterns = {
            ".+/(assets|hw_product|media|westeros-assets|flow/(banner|filter.*|crash|imageAd|swipeCard))/.*",
            ".+/(inch_).*(.jpg)"
    };

    private PhotoPatternConfig() {
    }

    public final ArrayList<Pattern> getImagePatterns() {
        ArrayList<Pattern> patterns = new ArrayList<>();
        // HEIC and HEIF join the accepted extensions only from Android Q (API 29) up; below that,
        // "a.heic" matches nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Flag 2 is Pattern.CASE_INSENSITIVE, so "IMG.JPG" matches as well as "img.jpg".
            patterns.add(Pattern.compile(jpegPngPattern, 2));
        } else {
            patterns.add(Pattern.compile(extendedImagePattern, 2));
        }

        return patterns;
    }

    public final ArrayList<Pattern> getAssetPatterns() {
        ArrayList<Pattern> patterns = new ArrayList<>();
        for (String pattern : assetPatterns) {
            Pattern value = null;
            // Asset patterns compile without flags and so are case-sensitive; one that fails to
            // compile is printed and left out, so the list can be shorter than the array.
            try {
                value = Pattern.compile(pattern);
            } catch (PatternSyntaxException e) {
                e.printStackTrace();
            }
            if (value != null) {
                patterns.add(value);
            }
        }
        return patterns;
    }
}
