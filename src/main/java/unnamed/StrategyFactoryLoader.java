package unnamed;

import com.kwai.modules.imageloader.GlideImageLoaderStrategyFactory;
import com.kwai.modules.imageloader.ImageLoaderStrategyFactory;

import java.util.Collections;
import java.util.Iterator;

/** The image-loader strategy factories the app ships (its service-loader table): Glide. */
public final class StrategyFactoryLoader {
    private StrategyFactoryLoader() {
    }

    public static Iterator<ImageLoaderStrategyFactory> iterator() {
        return Collections.<ImageLoaderStrategyFactory>singletonList(
                new GlideImageLoaderStrategyFactory()).iterator();
    }
}
