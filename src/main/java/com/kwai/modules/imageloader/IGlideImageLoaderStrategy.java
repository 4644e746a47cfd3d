/*
 * Extends the basic strategy contract with Glide-oriented calls. These cover loading and clearing
 * tied to an Activity, either Fragment type or a FragmentActivity, as well as clearing a Target,
 * blocking bitmap and file loads, preloading, pausing and resuming, and clearing the disk cache.
 */
package com.kwai.modules.imageloader;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.concurrent.ExecutionException;

public interface IGlideImageLoaderStrategy extends ImageLoaderStrategy {

    /**
     * A FragmentActivity argument picks the more specific FragmentActivity overload at compile
     * time, since Java resolves overloads to the most specific match.
     */
    void clear(@NonNull Activity activity, @NonNull View imageView);

    void clear(@NonNull Fragment fragment, @NonNull View imageView);

    @Override
    void clear(@NonNull View imageView);

    void clear(@NonNull FragmentActivity activity, @NonNull View imageView);

    void clear(@NonNull androidx.fragment.app.Fragment fragment, @NonNull View imageView);

    void clear(@NonNull Target<?> request);

    @Override
    void clearMemory();

    /**
     * Marked for worker threads; the result may be null, and callers must handle the declared
     * ExecutionException and InterruptedException.
     */
    @WorkerThread
    @Nullable
    Bitmap loadBitmap(@NonNull BaseImageRequest request) throws ExecutionException, InterruptedException;

    @Override
    void loadImage(@NonNull Activity activity, @NonNull BaseImageRequest baseRequest);

    void loadImage(@NonNull Fragment fragment, @NonNull BaseImageRequest baseRequest);

    @Override
    void loadImage(@NonNull View imageView, @NonNull BaseImageRequest baseRequest);

    void loadImage(@NonNull FragmentActivity activity, @NonNull BaseImageRequest baseRequest);

    void loadImage(@NonNull androidx.fragment.app.Fragment fragment, @NonNull BaseImageRequest baseRequest);

    @Override
    void loadImage(@NonNull BaseImageRequest baseRequest);


    @WorkerThread
    void clearDiskCache();

    void pause();

    void resume();

    /**
     * Same threading rule and checked exceptions as loadBitmap, and it may also return null.
     */
    @WorkerThread
    @Nullable
    File downloadImageToFile(BaseImageRequest baseRequest)
            throws ExecutionException, InterruptedException;

    void preloadImage(@NonNull BaseImageRequest baseRequest);

    @Override
    void setDebugEnable(boolean enable);

}
