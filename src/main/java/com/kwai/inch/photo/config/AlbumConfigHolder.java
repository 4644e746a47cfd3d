/*
 * Builds one album configuration when the class is first initialized and shares that same object
 * through both the public field and the getter.
 */
package com.kwai.inch.photo.config;

public final class AlbumConfigHolder {
    public static final com.velbeno.gifshow.album.AlbumConfig albumConfig;

    public static final com.velbeno.gifshow.album.AlbumConfig getAlbumConfig() {
        return albumConfig;
    }

    static {
        com.velbeno.gifshow.album.AlbumConfig.Builder builder = new com.velbeno.gifshow.album.AlbumConfig.Builder();
        builder.withImageLoader(new GlideImageLoader());
        albumConfig = builder.build();
    }
}
