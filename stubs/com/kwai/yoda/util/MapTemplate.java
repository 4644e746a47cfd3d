/*
 * Stand-in for the web container SDK's JSON wrapper (com.kwai.yoda.util.MapTemplate, served by no
 * registry): GsonUtil wraps a map in it to write it under the key "template" with its declared types.
 */
package com.kwai.yoda.util;

import com.google.gson.annotations.SerializedName;

public class MapTemplate<K, V> {
    @SerializedName("template")
    public java.util.Map<K, V> mTemplate;
}
