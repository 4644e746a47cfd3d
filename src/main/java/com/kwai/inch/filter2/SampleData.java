/*
 * Holds fixed placeholder lists of three image URLs, three names and three authors, created once
 * when the class loads and exposed through getters. Each getter returns the shared list itself
 * rather than a copy, so every caller sees the same object.
 */
package com.kwai.inch.filter2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SampleData {

    /**
     * Each list holds exactly three entries, so index 0 to 2 lines up across URLs, names and
     * authors.
     */
    private static final List<String> sampleImageUrls = CollectionsKt.listOf(
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1599132299906&di=f2e67c672ebe4e183012be32053387e5&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201903%2F15%2F20190315004339_nWjPf.thumb.700_0.jpeg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1599132299905&di=e2b1aeaf6b1f69b6f27b07b250998fda&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201609%2F12%2F20160912211032_GxHBn.jpeg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1599132383907&di=18fd7375832efbb29b504a145656b32a&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201512%2F25%2F20151225192711_TzGic.thumb.700_0.jpeg"
    );

    /**
     * sampleNames and sampleAuthors contain the same three strings in the same order.
     */
    private static final List<String> sampleNames = CollectionsKt.listOf(
            "China", "Jessie", "Salvatore"
    );

    private static final List<String> sampleAuthors = CollectionsKt.listOf(
            "China", "Jessie", "Salvatore"
    );

    /**
     * Returns the shared list object; callers that need their own list must copy it.
     */
    public static final List<String> getSampleNames() {
        return sampleNames;
    }

    public static final List<String> getSampleAuthors() {
        return sampleAuthors;
    }

    public static final List<String> getSampleImageUrls() {
        return sampleImageUrls;
    }
}
