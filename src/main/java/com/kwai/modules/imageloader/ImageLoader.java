/*
 * Static facade over one ImageLoaderStrategy per application. getInstance creates the ImageLoader
 * through a SingletonHolder given the application context. The constructor picks a strategy: first
 * from factories returned by StrategyFactoryLoader, then by reflection on a Glide class and then a
 * Fresco class. The static load and clear calls go to that strategy, with loadView checking first
 * that one exists. The debug flag is kept on the loader so any strategy set later receives it.
 */
package com.kwai.modules.imageloader;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.common.android.activity.ActivityUtils;
import com.kwai.common.io.FileUtils;
import com.kwai.common.reflect.ReflectionUtils;
import com.kwai.common.util.Preconditions2;
import com.kwai.common.util.SingletonHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.StrategyFactoryLoader;

/**
 * 图片加载框架的门面
 */
public class ImageLoader {


    private static SingletonHolder<ImageLoader, Context> instanceHolder = new SingletonHolder<ImageLoader, Context>() {
        @Override
        protected ImageLoader create(Context context) {
            return new ImageLoader(context);
        }
    };
    private ImageLoaderStrategy strategy;
    /**
     * Static, with no setter in this class; CustomCacheKeyUrl reads it through getKeyTransformer
     * each time a URL is made.
     */
    private static CacheKeyTransformer keyTransformer;
    /**
     * Holds every strategy the factories produced, and the first becomes the active one at
     * construction. It stays empty when the reflective path is used.
     */
    private List<ImageLoaderStrategy> strategies = new ArrayList<>();
    private boolean debugEnabled;


    /**
     * Unlike loadView, this skips checkStrategy, so it relies on a strategy having been found or
     * set.
     */
    public static void clear(@NonNull Context context, View imageView) {
        getInstance(context).strategy.clear(imageView);
    }

    public static void clearMemory(@NonNull Context context) {
        getInstance(context).strategy.clearMemory();
    }

    private void checkStrategy() {
        Preconditions2.checkNotNull(this.strategy,
                "请确保依赖了 ImageLoaderStrategy 的具体实现类， 或调用 setImageLoaderStrategy 方法");
    }

    /**
     * A factory that throws is logged with its hintOnError text and skipped; the order follows the
     * loader's iterator.
     */
    private List<ImageLoaderStrategy> createStrategies(Context context) {
        List<ImageLoaderStrategy> ret = new ArrayList<>();
        Iterator<ImageLoaderStrategyFactory> iterator = StrategyFactoryLoader.iterator();
        while (iterator.hasNext()) {
            ImageLoaderStrategyFactory factory = iterator.next();
            try {
                ret.add(factory.createStrategy(context));
            } catch (Exception e) {
                Log.e("ImageLoader", factory.hintOnError());
            }
        }
        return ret;
    }

    /**
     * Factories win whenever any succeed. Otherwise Throwable is caught, so a missing class or
     * linkage error on the Glide path moves on to Fresco. A second failure only prints its stack
     * trace and returns null. The timing log covers only this reflective path.
     */
    @Nullable
    private ImageLoaderStrategy findStrategy(Context context) {
        List<ImageLoaderStrategy> strategies = createStrategies(context);
        if (!strategies.isEmpty()) {
            this.strategies = strategies;
            return this.strategies.get(0);
        }
        ImageLoaderStrategy strategy = null;
        long start = System.currentTimeMillis();
        try {
            strategy = (ImageLoaderStrategy) ReflectionUtils.forClass(
                    Class.forName("com.kwai.modules.imageloader.impl.strategy.glide.GlideImageLoaderStrategy")
            ).constructor(Context.class).newInstance(context);
        } catch (Throwable t) {
            // Glide 实现不可用时回退到 Fresco 实现
            try {
                strategy = (ImageLoaderStrategy) ReflectionUtils.forClass(
                        Class.forName(
                                "com.kwai.modules.imageloader.impl.strategy.fresco.FrescoImageLoaderStrategy"))
                        .constructor(Context.class).newInstance(context);
            } catch (Throwable tt) {
                tt.printStackTrace();
            }

        }
        Log.d("ImageLoader",
                "findImplStrategy consume time = " + (System.currentTimeMillis() - start) +
                        " ms");
        return strategy;
    }

    /**
     * A null result leaves strategy unset. loadView then fails in checkStrategy, while the other
     * entry points reach the null strategy directly.
     */
    private ImageLoader(@NonNull Context context) {
        ImageLoaderStrategy strategy = findStrategy(context);
        if (strategy != null) {
            this.setStrategy(strategy);
        }
    }

    public static CacheKeyTransformer getKeyTransformer() {
        return keyTransformer;
    }

    /**
     * Converts to the application context first, so any Activity or View context leads to the same
     * holder call.
     */
    public static ImageLoader getInstance(@NonNull Context context) {
        return instanceHolder.get(context.getApplicationContext());
    }

    public static void loadWithActivity(@NonNull Activity activity, @NonNull BaseImageRequest baseImageRequest) {
        getInstance(activity).loadActivityImage(activity, baseImageRequest);
    }


    /**
     * An Activity that ActivityUtils judges invalid drops the request silently; any other context
     * loads through the strategy's loadImage that takes no host or view.
     */
    public static void loadWithContext(@NonNull Context context, @NonNull BaseImageRequest baseImageRequest) {
        if (context instanceof Activity) {
            if ((ActivityUtils.isActivityInvalid(context))) {
                return;
            }
            loadWithActivity((Activity) context, baseImageRequest);
        } else {
            getInstance(context).loadImageRequest(baseImageRequest);
        }
    }

    public static void loadUri(@NonNull ImageView imageView, @NonNull Uri uri) {
        if (imageView == null || uri == null) {
            return;
        }
        BaseImageRequest.ImageRequest2 builder = BaseImageRequest.builder();
        builder.setUri(uri);
        builder.setImageView(imageView);
        loadView(imageView, builder.build());

    }

    /**
     * 图片加载
     *
     * @param imageView    图片view
     * @param baseImageReq 图片请求构建对象
     */
    public static void loadView(@NonNull ImageView imageView, @NonNull BaseImageRequest baseImageReq) {
        getInstance(imageView.getContext()).loadViewImage(imageView, baseImageReq);
    }

    /**
     * 加载file图片
     */
    public static void loadFile(@NonNull ImageView view, @NonNull String path) {
        // A null view, empty path or missing file does nothing and gives no callback.
        if (view != null && !TextUtils.isEmpty(path)) {
            if (FileUtils.exists(path)) {
                BaseImageRequest.ImageRequest2 builder = BaseImageRequest.builder();
                builder.setFile(new File(path));
                builder.setImageView(view);
                loadView(view, builder.build());
            }
        }
    }

    private void loadActivityImage(@NonNull Activity activity, @NonNull BaseImageRequest imageRequest) {
        strategy.loadImage(activity, imageRequest);
    }

    private void loadViewImage(@NonNull View view, @NonNull BaseImageRequest imageRequest) {
        checkStrategy();
        // Fills in the view only when the request has none; setImageView also writes it to the
        // request's builder.
        if (view instanceof ImageView && imageRequest.getImageView() == null) {
            imageRequest.setImageView((ImageView) view);
        }
        strategy.loadImage(view, imageRequest);
    }

    private void loadImageRequest(@NonNull BaseImageRequest imageRequest) {
        strategy.loadImage(imageRequest);
    }


    /**
     * Kept so setStrategy can pass it on to a strategy installed later.
     */
    public void setDebugEnable(boolean enable) {
        this.debugEnabled = enable;
        if (strategy != null) {
            strategy.setDebugEnable(enable);
        }
    }

    /**
     * Replaces the active strategy, leaves the strategies list unchanged, and passes the new
     * strategy the current debug flag.
     */
    public void setStrategy(@NonNull ImageLoaderStrategy strategy) {
        Preconditions2.checkNotNull(strategy);
        this.strategy = strategy;
        strategy.setDebugEnable(this.debugEnabled);
    }
}
