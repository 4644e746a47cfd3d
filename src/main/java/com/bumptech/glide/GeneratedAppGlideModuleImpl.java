/*
 * Glide's entry point for the app's image-loading setup. applyOptions hands the builder to
 * DefaultAppGlideModule. registerComponents runs the library modules and then the app module
 * against one Registry. The factory decides the class of each request manager Glide builds. Both
 * setup calls go through the one app module object held here.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.kwai.modules.imageloader.impl.strategy.glide.g.SvgGlideModule;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.DefaultAppGlideModule;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideRequests;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.InputStreamRegistrar;
import com.kwai.modules.imageloader.impl.strategy.glide.source.ImageLoaderGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's AppGlideModule (Glide looks this class
 * up by name): runs DefaultAppGlideModule after the library modules, and makes every request
 * manager a GlideRequests, as GlideWith expects.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One DefaultAppGlideModule is held for the life of this object, so options, components and
     * the manifest flag all come from the same instance.
     */
    private final DefaultAppGlideModule appGlideModule = new DefaultAppGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        // The order is kept on purpose. Each module adds to the same Registry, and a later one's
        // registrations are made on top of those before it, so the app module goes last.
        new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
        new SvgGlideModule().registerComponents(context, glide, registry);
        new InputStreamRegistrar().registerComponents(context, glide, registry);
        new ImageLoaderGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whether Glide also reads modules from the manifest is left to the app module.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // No library module is excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
