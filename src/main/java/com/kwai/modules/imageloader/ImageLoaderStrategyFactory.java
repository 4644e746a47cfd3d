/*
 * Creates a strategy; hintOnError supplies the text logged if creation throws.
 */
package com.kwai.modules.imageloader;

import android.content.Context;

public interface ImageLoaderStrategyFactory {
    ImageLoaderStrategy createStrategy(Context context);
    String hintOnError();
}
