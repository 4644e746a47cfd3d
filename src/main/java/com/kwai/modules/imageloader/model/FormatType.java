/*
 * Image formats; Image parcels them by ordinal, so their order matters.
 */
package com.kwai.modules.imageloader.model;

public enum FormatType {
    PNG,JPEG,GIF,WEBP
}
