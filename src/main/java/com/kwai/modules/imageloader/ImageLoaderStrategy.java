/*
 * The contract each image backend provides to ImageLoader: loading tied to an Activity, a View or
 * nothing, clearing a view, clearing memory and toggling debug output.
 */
package com.kwai.modules.imageloader;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

public interface ImageLoaderStrategy {

    void clear(@NonNull View imageView);


    void loadImage(@NonNull Activity activity, @NonNull BaseImageRequest baseRequest);

    void loadImage(@NonNull View imageView, @NonNull BaseImageRequest baseRequest);

    void loadImage(@NonNull BaseImageRequest baseRequest);

    void clearMemory();

    void setDebugEnable(boolean enable);

}
