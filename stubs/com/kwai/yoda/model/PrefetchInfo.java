/*
 * Stand-in for the web container SDK's prefetch entry of an offline package
 * (com.kwai.yoda.model.PrefetchInfo, served by no registry): a request to make ahead of the page.
 */
package com.kwai.yoda.model;

import java.io.Serializable;
import java.util.Map;

public class PrefetchInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mUrl;
    public String mMethod;
    public Map<String, String> mHeaderMap;
    public String mContent;
    public String mContentType;
}
