// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.models;

/** Where an effect's files are: its folder and its index file. */
public final class EffectResource implements java.io.Serializable {
    private final String assetDir;
    private final String indexFile;

    private EffectResource(Builder b) { assetDir = b.assetDir; indexFile = b.indexFile; }

    public String getAssetDir() { return assetDir; }
    public String getIndexFile() { return indexFile; }
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String assetDir = "";
        private String indexFile = "";
        public Builder setAssetDir(String v) { assetDir = v; return this; }
        public Builder setIndexFile(String v) { indexFile = v; return this; }
        public EffectResource build() { return new EffectResource(this); }
    }
}
