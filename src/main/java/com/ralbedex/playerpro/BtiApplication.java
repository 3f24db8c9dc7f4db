/*
 * Application that also supplies the app-wide Coil image loader and the WorkManager configuration.
 * newImageLoader takes its memory and disk caches from ImageCacheFactory in modes 0 and 1, and it
 * turns crossfade on.
 */
package com.ralbedex.playerpro;

import coil.ImageLoader;
import coil.ImageLoaderFactory;
import kotlin.jvm.functions.Function0;

import androidx.work.Configuration;

import androidx.hilt.work.HiltWorkerFactory;

public final class BtiApplication extends HiltBaseApplication implements ImageLoaderFactory, Configuration.Provider {
    public static final int $stable = 0;
    public HiltWorkerFactory settings;

    /** WorkManager builds its workers through the Hilt worker factory the component put in settings. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(settings).build();
    }

    @Override
    public final ImageLoader newImageLoader() {
        ImageLoader.Builder crossfade = new ImageLoader.Builder(this)
                .memoryCache((Function0) new ImageCacheFactory(this, 0))
                .diskCache((Function0) new ImageCacheFactory(this, 1))
                .crossfade(true);
        // Passing null leaves the loader without a logger.
        return crossfade.logger(null).build();
    }
}
