/*
 * Disk cache modes a request can name; requests start at DEFAULT.
 */
package com.kwai.modules.imageloader;

public  enum DiskCacheType {
    DEFAULT,
    ALL,
    NONE,
    SOURCE,
    RESULT
}
