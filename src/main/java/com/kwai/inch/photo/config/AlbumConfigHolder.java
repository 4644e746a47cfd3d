package com.kwai.inch.photo.config;

/**
 * Built once when the class is first loaded, with GlideImageLoader; every call returns that same
 * instance.
 */
public final class AlbumConfigHolder {
    private static final com.velbeno.gifshow.album.b albumConfig;

    public static final com.velbeno.gifshow.album.b getAlbumConfig() {
        return albumConfig;
    }

    static {
        com.velbeno.gifshow.album.b.a builder = new com.velbeno.gifshow.album.b.a();
        builder.l(new GlideImageLoader());
        albumConfig = builder.a();
    }
}
