/*
 * Stand-in for the web container SDK's JSON wrapper (com.kwai.yoda.util.ListTemplate, served by no
 * registry): GsonUtil wraps a list in it to write it under the key "template" with its declared types.
 */
package com.kwai.yoda.util;

import com.google.gson.annotations.SerializedName;

public class ListTemplate<T> {
    @SerializedName("template")
    public java.util.List<T> mTemplate;
}
