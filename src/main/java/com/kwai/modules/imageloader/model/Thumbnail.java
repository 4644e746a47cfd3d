/*
 * Thumbnail source given as a URL, a drawable or raw resource id, or a file; each constructor sets
 * one, leaving the others null or 0.
 */
package com.kwai.modules.imageloader.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import java.io.File;

public class Thumbnail implements NoProguard {
    public String url;
    public File file;
    @DrawableRes
    @RawRes
    public int resId;
    public Thumbnail(@NonNull String url) {
        this.url = url;
    }

    public Thumbnail(@DrawableRes int resId) {
        this.resId = resId;
    }

    public Thumbnail(File file) {
        this.file = file;
    }
}
