package com.ralbedex.playerpro;

import coil.ImageLoader;
import coil.ImageLoaderFactory;

import engine.EngineHost;

import settings.Settings;

public final class BtiApplication extends HiltBaseApplication implements ImageLoaderFactory, EngineHost {
    public static final int $stable = 0;
    public Settings settings;

    @Override
    public final ImageLoader newImageLoader() {
        // Memory and disk caches come from one factory class, told apart by the second argument (0
        // memory, 1 disk). Logging is off.
        ImageLoader.Builder crossfade = new ImageLoader.Builder(this)
                .memoryCache(new ImageCacheFactory(this, 0))
                .diskCache(new ImageCacheFactory(this, 1))
                .crossfade(true);
        return crossfade.logger(null).build();
    }
}
